/*
 * Shows the SIM-only registration screen, where registration happens by text message. onCreate
 * binds the toolbar, sets it up and reports the funnel's end state. The activation button records
 * an analytics action with its label, opens an SMS composer addressed to a fixed number with a
 * prefilled body, and then finishes this activity.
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

public class SimOnlyProductActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @OnClick(R.id.activation_button)
    public void onActivationButtonClick() {
        HashMap<String, Object> actionBinding = new HashMap<>();
        actionBinding.put("aanmeldbutton", getString(R.string.sim_only_activation_button));
        Analytics.trackAction("20-sms:f-aanmelden:wifiapp", actionBinding);

        // The smsto URI sets the recipient and the sms_body extra prefills the text. This code
        // does not send the message; the user still sends it from the messaging app.
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:5550"));
        smsIntent.putExtra("sms_body", "wifi aan");
        smsIntent.putExtra("compose_mode", true);
        startActivity(smsIntent);
        // finish removes this screen, so going back from the messaging app lands on the screen
        // before this one.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_only_product);
        ButterKnife.bind(this);

        ToolbarUtils.setupToolbar(this, toolbar, getString(R.string.register_via_sms), R.color.colorPrimary, ToolbarUtils.NO_COLOR,  R.drawable.chevron_left_24dp, ToolbarUtils.NO_RESOURCE);

        HashMap<String, Object> stateBinding = new HashMap<>();
        stateBinding.put("funnel", "f-aanmelden");
        stateBinding.put("funnelstep", "End");
        Analytics.trackState("20-sms:f-aanmelden:wifiapp", stateBinding);
    }
}
