/*
 * Shows the all-in-one registration screen. onCreate inflates the layout, binds the toolbar
 * through ButterKnife, sets it up with a back chevron and reports an analytics state for the
 * funnel's end step. Tapping the activation button records an analytics action carrying the
 * button's label, then opens the URL held in a string resource in whichever app handles
 * ACTION_VIEW.
 */
package nl.briberel.hotspot.login.howtoregister;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adobe.mobile.Analytics;

import java.util.HashMap;

import nl.briberel.hotspot.BaseActivity;
import nl.briberel.hotspot.R;
import nl.briberel.hotspot.utils.ToolbarUtils;

public class AllInOneProductActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @OnClick(R.id.activation_button)
    public void onActivationButtonClick() {
        HashMap<String, Object> actionBinding = new HashMap<>();
        actionBinding.put("aanmeldbutton", getString(R.string.all_in_one_activation_button));
        Analytics.trackAction("20-internet:f-aanmelden:wifiapp", actionBinding);

        // The activity stays open behind the browser, unlike SimOnlyProductActivity, which
        // finishes after it launches its intent.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.redirect_url_all_in_one_product)));
        startActivity(browserIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_in_one_product);
        // Binding must come after setContentView, because the toolbar field is looked up in the
        // inflated layout and is null before this call.
        ButterKnife.bind(this);

        ToolbarUtils.setupToolbar(this, toolbar, getString(R.string.register_on_internet), R.color.colorPrimary, ToolbarUtils.NO_COLOR,  R.drawable.chevron_left_24dp, ToolbarUtils.NO_RESOURCE);

        HashMap<String, Object> stateBinding = new HashMap<>();
        stateBinding.put("funnel", "f-aanmelden");
        stateBinding.put("funnelstep", "End");
        Analytics.trackState("20-internet:f-aanmelden:wifiapp", stateBinding);
    }
}
