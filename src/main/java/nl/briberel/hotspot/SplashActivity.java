/*
 * Shows the splash layout with its wifi label set in a bundled font, then at once starts
 * MainActivity and finishes itself.
 */
package nl.briberel.hotspot;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import nl.briberel.hotspot.utils.FontCache;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.wifi) TextView wifi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // The font file name is passed to FontCache together with this activity as context.
        wifi.setTypeface(FontCache.getTypeface(this, "KPNMetric_Bold.otf"));

        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash, so going back from MainActivity does not return here.
        finish();
    }

}
