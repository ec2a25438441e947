/*
 * Opens registration with a choice of product. After inflating and binding its views, onCreate
 * sets up the toolbar, gives the subtitle a font from FontCache and reports an analytics state for
 * the funnel's start step. Each of the three click handlers opens one screen: the all-in-one
 * product page, the SIM-only product page or the FAQ content. This activity stays on the back
 * stack beneath whichever screen was opened.
 */
package nl.briberel.hotspot.login.howtoregister;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adobe.mobile.Analytics;

import java.util.HashMap;

import nl.briberel.hotspot.BaseActivity;
import nl.briberel.hotspot.R;
import nl.briberel.hotspot.settings.FAQ.views.FaqContentActivity;
import nl.briberel.hotspot.utils.FontCache;
import nl.briberel.hotspot.utils.ToolbarUtils;

public class ChooseYourProductActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.subtitle)
    TextView subtitle;

    @OnClick(R.id.all_in_one_product)
    public void onAllInOneProductClick() {
        Intent intent = new Intent(this, AllInOneProductActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.sim_only_product)
    public void onSimOnlyProductClick() {
        Intent intent = new Intent(this, SimOnlyProductActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.faq_link)
    public void onFaqLinkClick() {
        Intent intent = new Intent(this, FaqContentActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_your_product);
        ButterKnife.bind(this);

        ToolbarUtils.setupToolbar(this, toolbar, getString(R.string.register_toolbar_title), R.color.colorPrimary, ToolbarUtils.NO_COLOR,  R.drawable.chevron_left_24dp, ToolbarUtils.NO_RESOURCE);

        // FontCache looks the font up by file name. The subtitle TextView must already be bound,
        // so this line has to run after ButterKnife.bind.
        subtitle.setTypeface(FontCache.getTypeface(this, "KPNMetric_SemiBold.otf"));

        HashMap<String, Object> stateBinding = new HashMap<>();
        stateBinding.put("funnel", "f-aanmelden");
        stateBinding.put("funnelstep", "Start");
        Analytics.trackState("10-start:f-aanmelden:wifiapp", stateBinding);
    }
}
