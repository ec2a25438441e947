/*
 * Shows the title and scrollable content of one FaqDetail, taken as a parcelable from the
 * launching intent under the FaqDetailParcelable key. It also reports a screen view to analytics.
 */
package nl.briberel.hotspot.settings.FAQ.views;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adobe.mobile.Analytics;

import java.util.HashMap;

import nl.briberel.hotspot.BaseActivity;
import nl.briberel.hotspot.R;
import nl.briberel.hotspot.settings.FAQ.models.FaqDetail;
import nl.briberel.hotspot.utils.ToolbarUtils;

public class FaqDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.faq_detail_title_text_view) TextView title;
    @BindView(R.id.faq_detail_content_text_view) TextView content;

    private FaqDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_detail);
        ButterKnife.bind(this);

        ToolbarUtils.setupToolbar(this, toolbar, getString(R.string.faq_detail_title), ToolbarUtils.NO_COLOR, R.color.colorPrimary,
                R.drawable.chevron_left_white_24dp, ToolbarUtils.NO_RESOURCE);

        // The map stays empty when no detail arrives, so the screen view is still tracked, just
        // without the detail title.
        HashMap<String,Object> hashMap = new HashMap<>();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            detail = extras.getParcelable(getString(R.string.FaqDetailParcelable));

            if (detail != null) {
                hashMap.put("detailfaq", detail.getTitle());
                title.setText(detail.getTitle());
                content.setText(detail.getContent());
                // ScrollingMovementMethod lets the content text view scroll its own text when the
                // text is longer than the view.
                content.setMovementMethod(new ScrollingMovementMethod());
            }
        }

        // Tracking runs after the extras are read, so the map already holds the title when one was
        // found.
        Analytics.trackState("detailfaq:faq:instellingen:wifiapp", hashMap);
    }
}
