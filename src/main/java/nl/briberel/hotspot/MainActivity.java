/*
 * Shows the hotspot map, but first checks that credentials are stored and otherwise sends the user
 * to the presentation flow. The search menu item starts SearchActivity for a result, and a chosen
 * hotspot comes back through onActivityResult and is shown on the map fragment.
 */
package nl.briberel.hotspot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.adobe.mobile.Analytics;

import butterknife.BindView;
import butterknife.ButterKnife;

import nl.briberel.hotspot.credentials.CredentialStore;
import nl.briberel.hotspot.map.CustomMapFragment;
import nl.briberel.hotspot.model.Hotspot;
import nl.briberel.hotspot.presentationflow.PresentationFlowActivity;
import nl.briberel.hotspot.search.SearchActivity;
import nl.briberel.hotspot.utils.ToolbarUtils;

public class MainActivity extends TrackedActivity {

    /**
     * Filled by MainActivityMembersInjector at the start of onCreate.
     */
    CredentialStore flowChecker;

    @BindView(R.id.toolbar) Toolbar toolbar;

    private CustomMapFragment mapFragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the one the search listener passes to startActivityForResult.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // The extra key must match the one SearchActivity puts its result under.
                Hotspot hotspot = data.getParcelableExtra("LOCATION_SELECTED");
                // mapFragment is only set on the credentials path of onCreate, which is the only
                // path that can start the search.
                mapFragment.showHotspot(hotspot);
            }
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before flowChecker is read on the next line.
        KpnApplication.from(this).getComponent().inject(this);

        if (!flowChecker.hasCredentials()) {
            // Without credentials the activity finishes before setting a layout, so toolbar and
            // mapFragment stay unset.
            startActivity(new Intent(this, PresentationFlowActivity.class));
            finish();
        } else {
            setContentView(R.layout.activity_main);
            // Binding has to follow setContentView, since it looks up R.id.toolbar in the inflated
            // layout.
            ButterKnife.bind(this);
            ToolbarUtils.setupToolbar(this, toolbar, getString(R.string.main_activity_toolbar_title), ToolbarUtils.NO_COLOR,
                                      R.color.colorPrimary,
                                      R.drawable.menu_white_24dp, R.menu.main_activity_menu);


            // The cast requires the layout's map_container fragment to be a CustomMapFragment.
            mapFragment = (CustomMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_container);

            toolbar.getMenu()
                    .findItem(R.id.action_search)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                            startActivityForResult(intent, 1);
                            // Returning false leaves the click marked as not consumed by this
                            // listener.
                            return false;
                        }
                    });
            Analytics.trackState("hotspotoverzicht:wifiapp", null);
        }
    }

}
