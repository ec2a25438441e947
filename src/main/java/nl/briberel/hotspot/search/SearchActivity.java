/*
 * Search screen that lists hotspot names from the local database and hands the chosen hotspot back
 * to its caller as an activity result. An empty query shows recent searches with a footer to clear
 * them; any other text swaps in a fresh SearchCursorAdapter over a name search that highlights the
 * match. The adapter field is shared by both paths: each swap first closes the old cursor through
 * changeCursor(null), and onDestroy closes the last one. Tapping a row records it as recent in
 * historyStore, then loads the hotspot by id and returns it.
 */
package nl.briberel.hotspot.search;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adobe.mobile.Analytics;

import java.util.HashMap;

import nl.briberel.hotspot.BaseActivity;
import nl.briberel.hotspot.KpnApplication;
import nl.briberel.hotspot.R;
import nl.briberel.hotspot.api.callback.NetworkCallback;
import nl.briberel.hotspot.model.Hotspot;
import nl.briberel.hotspot.model.helper.DBHelper;
import nl.briberel.hotspot.utils.ToolbarUtils;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.list_view)
    ListView listView;

    /**
     * Set by the component injection in onCreate and null before it, so dbHelper and historyStore
     * must not be used any earlier.
     */
    DBHelper dbHelper;
    NetworkCallback historyStore;
    private SearchCursorAdapter adapter;
    private ViewGroup recentFooter;

    private void showRecentSearches() {
        Cursor cursor = dbHelper.getRecentCursor();
        // The previous adapter's cursor is closed before a new adapter takes its place.
        if (adapter != null) {
            adapter.changeCursor(null);
        }
        adapter = new SearchCursorAdapter(getApplicationContext(), cursor, 0, null);
        // The footer goes in before setAdapter, since ListView on older Android versions accepts
        // footers only when added before an adapter is set.
        addRecentFooter();
        listView.setAdapter(adapter);
    }

    private void showSearchResults(String query) {
        Cursor cursor = dbHelper.searchByNameCursor(query);
        // The previous adapter's cursor is closed before a new adapter takes its place.
        if (adapter != null) {
            adapter.changeCursor(null);
        }
        // Passing the query makes each row colour the part of its name that matches; the recent
        // list passes null instead.
        adapter = new SearchCursorAdapter(getApplicationContext(), cursor, 0, query);
        removeRecentFooter();
        listView.setAdapter(adapter);
    }

    /**
     * Also used to pass on a hotspot chosen in a child activity, so both paths return the same
     * RESULT_OK and extra key.
     */
    private void returnSelectedHotspot(Hotspot hotspot) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("LOCATION_SELECTED", hotspot);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    private void createRecentFooter() {
        // Inflated against listView for its layout params but not attached; addRecentFooter
        // attaches it, so this must run before the first showRecentSearches.
        recentFooter = (ViewGroup) getLayoutInflater().inflate(R.layout.search_recent_footer_view, listView, false);
        ((TextView) recentFooter.findViewById(R.id.clear_recent_text_view)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearRecentSearches();
            }
        });
    }

    /**
     * Empties the history, then drops the cursor so the list shows no rows; it fills again only
     * when the query text next changes.
     */
    private void clearRecentSearches() {
        historyStore.resetRecent();
        adapter.changeCursor(null);
    }

    private void addRecentFooter() {
        // remove first so the footer is never added twice
        removeRecentFooter();
        listView.addFooterView(recentFooter, null, false);
    }

    private void removeRecentFooter() {
        // Removing a footer that is not in the list just returns false, which is why
        // addRecentFooter and showSearchResults can call this unconditionally.
        listView.removeFooterView(recentFooter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1 is forwarded; the hotspot parcel is passed on under
        // the same key it arrived with.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Hotspot hotspot = data.getParcelableExtra("LOCATION_SELECTED");
            returnSelectedHotspot(hotspot);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        // Injection must come before showRecentSearches below, which reads dbHelper.
        KpnApplication.from(this).getComponent().inject(this);

        ToolbarUtils.setupToolbar(this, toolbar, null, ToolbarUtils.NO_COLOR, R.color.colorPrimary, R.drawable.chevron_left_white_24dp, R.menu.search_activity_menu);
        // The search view exists only after setupToolbar has inflated the search menu into the
        // toolbar.
        final SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();

        searchView.setIconifiedByDefault(false);
        final TextView searchTextView = (TextView) searchView.findViewById(R.id.search_src_text);
        searchView.setQueryHint(getString(R.string.search_autocomplete_hint));
        searchTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getResources().getInteger(R.integer.search_view_text_size));

        ImageView clearSearch = (ImageView) searchView.findViewById(R.id.search_close_btn);
        // Replaces the clear button's default handling: the current query is sent to analytics,
        // then the text is emptied, which reaches onQueryTextChange with an empty string and
        // brings back the recent list.
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                HashMap<String, Object> parameterMap = new HashMap<>();
                parameterMap.put("searchterm", searchView.getQuery());

                Analytics.trackAction("zoeken:wifiapp", parameterMap);

                searchTextView.setText("");
            }
        });
        // Footer must exist before showRecentSearches adds it.
        createRecentFooter();
        showRecentSearches();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; the list
                // already follows each keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Typing "a" runs a name search for "a"; deleting it back to nothing shows the
                // recent searches again.
                if (text.length() == 0) {
                    showRecentSearches();
                } else {
                    showSearchResults(text);
                }
                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match adapter rows because the list has no header views and the footer
                // was added as not selectable, so it never fires this listener.
                Cursor cursor = (Cursor) adapter.getItem(position);

                HashMap<String, Object> parameterMap = new HashMap<>();
                parameterMap.put("searchinteraction", true);

                Analytics.trackAction("zoeken:wifiapp", parameterMap);

                // The row is stored as recent before the hotspot is looked up by the same id and
                // returned.
                historyStore.setRecent(cursor.getInt(cursor.getColumnIndexOrThrow("id")), true);
                Hotspot hotspot = dbHelper.getHotspot(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                returnSelectedHotspot(hotspot);
            }
        });

        Analytics.trackState("zoeken:wifiapp", null);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the cursor of the list shown last.
        adapter.changeCursor(null);
    }
}
