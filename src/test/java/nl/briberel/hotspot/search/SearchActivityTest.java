/*
 * Tests searching from the map. The map's search action starts the search screen, a query is
 * typed, the result rows are read with the matched part bracketed, and a row is chosen.
 * Robolectric records the result, and the test hands it back to the map itself. Leaving without a
 * choice must keep the same camera. A chosen hotspot must be centred, zoomed, drawn as the active
 * marker and shown in the detail view. It must also be listed under recent searches until they are
 * cleared, in the list and in the database. The map helpers come from CustomMapFragmentTest.
 */
package nl.briberel.hotspot.search;

import android.database.Cursor;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import nl.briberel.hotspot.AppTestBase;
import nl.briberel.hotspot.MainActivity;
import nl.briberel.hotspot.R;
import nl.briberel.hotspot.model.helper.DBHelper;

import static nl.briberel.hotspot.map.CustomMapFragmentTest.drawn;
import static nl.briberel.hotspot.map.CustomMapFragmentTest.map;
import static nl.briberel.hotspot.map.CustomMapFragmentTest.openMap;
import static nl.briberel.hotspot.map.CustomMapFragmentTest.synced;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchActivityTest extends AppTestBase {

    /** The rows as shown, the coloured part of each in brackets. */
    static String rows(ListView list) {
        // Settles filtering and layout after a text change first, so the list's children match the
        // current query.
        idle();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row is either a bare TextView or a group whose first child holds the text.
            CharSequence text = ((TextView) (row instanceof TextView ? row : ((ViewGroup) row).getChildAt(0))).getText();
            if (text instanceof Spanned) {
                Spanned spanned = (Spanned) text;
                // Only the first ForegroundColorSpan is bracketed. A Spanned row without one would
                // throw here.
                Object span = spanned.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
                // The closing bracket goes in first so the start offset stays valid. For
                // "Lunchroom De Dam" with the span at 13 to 16 this gives "Lunchroom De Dam]" and
                // then "Lunchroom De [Dam]".
                text = new StringBuilder(text).insert(spanned.getSpanEnd(span), ']').insert(spanned.getSpanStart(span), '[');
            }
            // Every row ends with "|", so an empty list yields "" and a lone row "x|".
            rows.append(text).append('|');
        }
        return rows.toString();
    }

    static SearchActivity search(MainActivity main, String query) {
        main.findViewById(R.id.action_search).performClick();
        SearchActivity search = follow(main);
        ((TextView) search.findViewById(R.id.search_src_text)).setText(query);
        return search;
    }

    static void choose(SearchActivity search, int row) {
        ListView list = search.findViewById(R.id.list_view);
        // Passes the row's view, position and id as a real tap would, so the activity's item
        // listener gets a usable id.
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
    }

    @Test
    public void chosenHotspotIsCentredAndOpenedOnTheMap() {
        MainActivity main = openMap();
        MapView mapView = synced(main);
        CameraPosition before = map(mapView).getCameraPosition();
        SearchActivity search = search(main, "");
        search.onBackPressed();
        // Robolectric does not pass results between activities on its own. receiveResult delivers
        // the search's result code to main with no data intent, and assertSame then proves the
        // camera was never replaced.
        shadowOf(main).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), null);
        idle();
        assertSame(before, map(mapView).getCameraPosition());

        search = search(main, "dam");
        // Matching ignores case and finds the query anywhere in the name, so "dam" brackets both
        // "dam" and "Dam".
        assertEquals("Station Amster[dam] Centraal|[Dam]rak Koffiehuis|Lunchroom De [Dam]|Station Amster[dam] Zuid|",
                rows(search.findViewById(R.id.list_view)));
        // Row 2 is the third entry above, "Lunchroom De Dam", whose name the detail view must
        // show.
        choose(search, 2);
        shadowOf(main).receiveResult(search.getIntent(), shadowOf(search).getResultCode(),
                shadowOf(search).getResultIntent());
        idle();
        CameraPosition camera = map(mapView).getCameraPosition();
        assertEquals(52.37302, camera.target.latitude, 1e-9);
        assertEquals(4.89349, camera.target.longitude, 1e-9);
        // Zoom must be exactly 15; the position allows 1e-9 of error.
        assertEquals(15, camera.zoom, 0);
        // The active marker is drawn later than the camera move, so it is polled for.
        waitFor("the chosen marker", () -> drawn(mapView).contains("marker_active at"));
        assertTrue(main.findViewById(R.id.hotspot_detail_view).isShown());
        assertEquals("Lunchroom De Dam", ((TextView) main.findViewById(R.id.hotspot_name)).getText().toString());
    }

    @Test
    public void recentHotspotsAreListedAndCleared() {
        MainActivity main = openMap();
        synced(main);
        // "rok" matches the one hotspot used below. Choosing it marks it recent in the database in
        // the background, hence the wait.
        choose(search(main, "rok"), 0);
        DBHelper db = new DBHelper(main);
        waitFor("the recent flag", () -> db.getRecentHotspots().size() == 1);
        // An empty query lists the recent hotspots followed by the clear row.
        SearchActivity search = search(main, "");
        ListView list = search.findViewById(R.id.list_view);
        assertEquals("Hotel Rokin|Clear recent searches|", rows(list));
        // Keeps the recent-list cursor, read from the private adapter field, so the next line can
        // show that typing a query closes it.
        Cursor recent = ((CursorAdapter) ReflectionHelpers.getField(search, "adapter")).getCursor();
        ((TextView) search.findViewById(R.id.search_src_text)).setText("dam");
        assertTrue(recent.isClosed());
        // Clearing the search box brings back the recent list, with the same rows as before the
        // query.
        search.findViewById(R.id.search_close_btn).performClick();
        assertEquals("Hotel Rokin|Clear recent searches|", rows(list));
        // The clear row stays after clearing. The database reset happens later, hence the wait.
        search.findViewById(R.id.clear_recent_text_view).performClick();
        assertEquals("Clear recent searches|", rows(list));
        waitFor("the recent flags reset", () -> db.getRecentHotspots().isEmpty());
    }
}
