/*
 * Tests the map screen. It covers the first sync of hotspots, shown as clusters with size labels;
 * tapping a marker to open its details, distance and navigation; following location fixes; the
 * sync error snackbar; and the database, expiry and label rules underneath. What the map shows is
 * read back by drawing the MapView onto a shadow canvas. LabelCanvas makes text drawn on marker
 * bitmaps appear as "label X" in that description. openMap stores the credentials and launches the
 * app. synced waits for the first markers, and tap and fix feed touches and GPS fixes through the
 * map's projection and the location manager.
 */
package nl.briberel.hotspot.map;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.StaticCluster;
import com.squareup.otto.Bus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import nl.briberel.hotspot.AppTestBase;
import nl.briberel.hotspot.KpnApplication;
import nl.briberel.hotspot.MainActivity;
import nl.briberel.hotspot.PreferencesStore;
import nl.briberel.hotspot.R;
import nl.briberel.hotspot.credentials.CredentialStore;
import nl.briberel.hotspot.event.Events;
import nl.briberel.hotspot.model.HotspotExt;
import nl.briberel.hotspot.model.HotspotMarker;
import nl.briberel.hotspot.model.helper.DBHelper;
import nl.briberel.hotspot.utils.LoadingDialog;
import stubs.StandInServers;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Installs LabelCanvas for every test in the class, so cluster labels drawn on bitmaps can be
 * seen.
 */
@Config(shadows = CustomMapFragmentTest.LabelCanvas.class)
public class CustomMapFragmentTest extends AppTestBase {

    /** Text drawn on a bitmap shows in its description: the cluster labels. */
    @Implements(Canvas.class)
    public static class LabelCanvas extends ShadowLegacyCanvas {
        @Implementation
        @Override
        protected void drawText(String text, float x, float y, Paint paint) {
            // Records the text instead of drawing it, so the description gains lines such as
            // "label 20+".
            appendDescription("label " + text);
        }
    }

    /** Stores Anna's credentials through the app's own store, then starts the app. */
    public static MainActivity openMap() {
        // This activity is never started. It is only injected so that its CredentialStore field
        // can be used to write the credentials the started app will read.
        MainActivity holder = new MainActivity();
        KpnApplication.from(RuntimeEnvironment.getApplication()).getComponent().inject(holder);
        CredentialStore store = ReflectionHelpers.getField(holder, "flowChecker");
        store.setUsername("anna.smit@example.com").subscribe();
        store.setPassword("Zonnebloem7").subscribe();
        // Launches the app and follows the splash screen to the main screen.
        return follow(launch());
    }

    /** What the map shows: a line per marker, its icon or label and place. */
    public static String drawn(View mapView) {
        Canvas canvas = new Canvas();
        // The shadow canvas records a description of each draw call instead of pixels.
        mapView.draw(canvas);
        return shadowOf(canvas).getDescription();
    }

    /** Waits until the map shows markers, after the first sync. */
    public static MapView synced(MainActivity main) {
        MapView mapView = main.findViewById(R.id.map_view);
        // Markers are drawn only after the first sync, and each marker line gives its place after
        // " at (".
        waitFor("the markers", () -> drawn(mapView).contains(" at ("));
        return mapView;
    }

    public static GoogleMap map(MapView mapView) {
        // The array holds the map for the lambda to fill in, since the lambda cannot assign a
        // local variable.
        GoogleMap[] map = new GoogleMap[1];
        mapView.getMapAsync(googleMap -> map[0] = googleMap);
        // getMapAsync delivers the map on the main looper, so idle() must run before map[0] is
        // set.
        idle();
        return map[0];
    }

    /** A finger down and up just above the place, on the icon of a marker there. */
    static void tap(MapView mapView, double latitude, double longitude) {
        Point at = map(mapView).getProjection().toScreenLocation(new LatLng(latitude, longitude));
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events are placed 10 pixels above the projected point. Down and up at the same
            // spot make a click rather than a drag.
            mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.x, at.y - 10, 0));
        }
        idle();
    }

    static void fix(MainActivity main, double latitude, double longitude, long secondsLater) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Moves the fix's timestamp secondsLater into the future, so that 200 gives a fix 200 s
        // newer than the one before.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + secondsLater * 1_000_000_000L);
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
    }

    @Test
    public void firstCameraIdleSyncsTheEmptyCacheAndShowsClusters() {
        MainActivity main = openMap();
        MapView mapView = synced(main);
        // 24 hotspots around Amsterdam, 12 around Utrecht
        waitFor("the labels", () -> drawn(mapView).matches("(?s)(?=.*label 20\\+ at).*label 10\\+ at.*"));
        // The loading dialog was shown for the sync and is dismissed once the sync is done.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The sync stores the current time, so the timestamp must be less than a minute old.
        long synced = PreferenceManager.getDefaultSharedPreferences(main).getLong("hotspot_timestamp", 0);
        assertTrue(System.currentTimeMillis() - synced < 60_000);
        // Opening the map asks for fine location when that permission is not granted.
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void aSyncEndingUnseenByTheMapIsNoCrash() {
        synced(openMap());
        MainActivity again = follow(launch());
        // The second screen's bus receives an end-of-loading event for a sync it never saw start.
        // The screen must survive it and keep the map visible.
        Bus bus = ReflectionHelpers.getField(again, "tracker");
        bus.post(new Events.LoadingEvent(false));
        idle();
        assertTrue(again.findViewById(R.id.map_view).isShown());
    }

    @Test
    public void tappedMarkerShowsItsNameAndWalkingDistance() throws Exception {
        // The permission is granted before launch, so the screen follows location fixes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        MainActivity main = openMap();
        MapView mapView = synced(main);
        // The first fix centres the camera on it at zoom 15.
        fix(main, 52.3731, 4.8926, 0);
        assertEquals(15, map(mapView).getCameraPosition().zoom, 0);
        assertEquals(52.3731, map(mapView).getCameraPosition().target.latitude, 1e-9);
        TextView name = main.findViewById(R.id.hotspot_name);
        TextView distance = main.findViewById(R.id.hotspot_distance);
        // Taps are repeated until the marker is drawn individually and the tap selects it.
        waitFor("a tap on the marker of De Dam", () -> {
            tap(mapView, 52.37302, 4.89349);
            return name.getText().toString().equals("Lunchroom De Dam");
        });
        assertTrue(main.findViewById(R.id.hotspot_detail_view).isShown());
        // The walking distance arrives later than the name, so it is polled for.
        waitFor("the distance", () -> distance.getText().toString().equals("61 m"));
        // The selected marker is drawn with the active icon.
        assertTrue(drawn(mapView).contains("marker_active at"));

        tap(mapView, 52.37082, 4.89352);
        assertEquals("Hotel Rokin", name.getText().toString());
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "Navigation");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("google.navigation");
        // An activity that accepts the navigation scheme is registered so the navigation intent
        // resolves.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(maps, filter);
        main.findViewById(R.id.navigation).performClick();
        // The destination is the selected marker's coordinates, with mode=w for walking.
        assertEquals("google.navigation:q=52.37082,4.89352&mode=w",
                shadowOf(main).getNextStartedActivity().getDataString());

        // A tap away from every marker closes the details and clears the active icon.
        tap(mapView, 52.3700, 4.8990);
        assertFalse(main.findViewById(R.id.hotspot_detail_view).isShown());
        assertFalse(drawn(mapView).contains("marker_active"));

        fix(main, 52.3600, 4.8800, 200);
        // A later fix somewhere else does not move the camera. Only the my-location button
        // recentres it on the newest fix.
        assertEquals(52.3731, map(mapView).getCameraPosition().target.latitude, 1e-9);
        main.findViewById(R.id.my_location_button).performClick();
        assertEquals(52.3600, map(mapView).getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void failingSyncShowsTheDownloadError() {
        StandInServers.stop();
        MainActivity main = openMap();
        String error = main.getString(R.string.error_message_downloading_hotspot_list);
        ArrayList<View> shown = new ArrayList<>();
        waitFor("the snackbar", () -> {
            // findViewsWithText appends to the list on every poll, so the list grows across polls
            // and only its first entry is checked.
            main.getWindow().getDecorView().findViewsWithText(shown, error, View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty() && shown.get(0).isShown();
        });
        // The loading dialog is dismissed even though the sync failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void areaBoundsRecentFlagsWeekOldCacheAndClusterLabels() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DBHelper db = new DBHelper(app);
        // Gson reads the unquoted keys. Entry 5 has no coordinates.
        String json = "[{id:1,latitude:52.0,longitude:4.0},{id:2,latitude:52.5,longitude:5.0},"
                + "{id:3,latitude:52.6,longitude:4.5},{id:4,latitude:52.2,longitude:5.1},{id:5}]";
        List<HotspotExt> hotspots = new Gson().fromJson(json, new TypeToken<List<HotspotExt>>() {}.getType());
        db.replaceAllHotspots(hotspots).toBlocking().lastOrDefault(null);
        db.setRecentById(2, true).toBlocking().lastOrDefault(null);
        // Replacing the hotspots again with a copy of the same list keeps the recent flag on
        // hotspot 2.
        db.replaceAllHotspots(new ArrayList<>(hotspots)).toBlocking().lastOrDefault(null);
        assertEquals(2, (int) db.getRecentHotspots().get(0).getId());
        // The bounds are inclusive. Hotspot 1 at 52.0, 4.0 and hotspot 2 at 52.5, 5.0 lie on them,
        // while 3 at latitude 52.6 and 4 at longitude 5.1 fall outside, which gives 2.
        List<?> inArea = db.findHotspotsInArea(52.0, 52.5, 4.0, 5.0).toBlocking().first();
        assertEquals(2, inArea.size());
        // Five entries were parsed but only four are stored.
        assertEquals(4, db.getHotspotDao().countOf());

        PreferencesStore settings = new PreferencesStore(PreferenceManager.getDefaultSharedPreferences(app));
        // With no stored timestamp the cache counts as expired. One day is 86,400,000 ms, so the
        // cache is still valid after 6 days and expired after 8.
        assertTrue(settings.isHotspotExpired());
        settings.setHotspotTimestamp(System.currentTimeMillis() - 6 * 86_400_000L);
        assertFalse(settings.isHotspotExpired());
        settings.setHotspotTimestamp(System.currentTimeMillis() - 8 * 86_400_000L);
        assertTrue(settings.isHotspotExpired());

        MapView mapView = new MapView(app);
        // The map needs a laid-out size before its projection and drawing work.
        mapView.layout(0, 0, 320, 320);
        GoogleMap map = map(mapView);
        HotspotClusterRenderer renderer = new HotspotClusterRenderer(app, map, new ClusterManager<>(app, map));
        StaticCluster<HotspotMarker> cluster = new StaticCluster<>(new LatLng(52, 5));
        String labels = "";
        // The cluster grows in steps, so each size adds only the markers missing since the
        // previous size.
        for (int size : new int[] {5, 6, 10, 11, 19, 20, 50, 100, 200, 500, 999, 1000}) {
            while (cluster.getSize() < size) {
                cluster.add(new HotspotMarker(hotspots.get(0)));
            }
            MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
            renderer.onBeforeClusterRendered(cluster, options);
            // A cluster of 5 is not rendered as a cluster, so it adds no label.
            if (renderer.shouldRenderAsCluster(cluster)) {
                map.addMarker(options);
                // The greedy leading .* keeps only the last "label X at" line, which is the marker
                // just added. Sizes 11 and 19 both read "10+", and 999 reads "500+".
                labels += drawn(mapView).replaceAll("(?s).*\nlabel (\\S+) at.*", " $1");
            }
        }
        assertEquals(" 6 10 10+ 10+ 20+ 50+ 100+ 200+ 500+ 500+ 1000+", labels);
    }
}
