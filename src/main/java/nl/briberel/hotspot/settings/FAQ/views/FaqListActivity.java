/*
 * Shows the FaqDetail entries of one FAQ group in a ListView and opens the detail screen for a
 * tapped entry. onCreate sets up the toolbar and tracks the screen view before loadItems reads the
 * parcelable list from the intent under the FaqDetailList key. openDetail passes the chosen entry
 * on under the FaqDetailParcelable key, which is the same key FaqDetailActivity reads.
 */
package nl.briberel.hotspot.settings.FAQ.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adobe.mobile.Analytics;

import java.util.HashMap;
import java.util.List;

import nl.briberel.hotspot.BaseActivity;
import nl.briberel.hotspot.R;
import nl.briberel.hotspot.settings.FAQ.models.FaqDetail;
import nl.briberel.hotspot.utils.ToolbarUtils;

/**
 * Shows the FAQ entries of one list item
 * Handles opening the detail screen
 */
public class FaqListActivity extends BaseActivity  
{
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.faq_detail_list_view) ListView listView;

    /**
     * Stays null until loadItems reads the intent extras.
     */
    private List<FaqDetail> items;

    /**
     * Fill the listview; get the parcelable ArrayList from the intent
     */
    private void loadItems()
    {
        Bundle extras = getIntent().getExtras();
        // With no extras, the list is never set and no adapter is attached, so the list view stays
        // empty.
        if (extras != null) {
            items = extras.getParcelableArrayList(getString(R.string.FaqDetailList));
            showList();
        }
    }

    private void showList()
    {
        FaqListAdapter faqListAdapter = new FaqListAdapter(this, items);
        listView.setAdapter(faqListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter wraps this same list, so the tapped row position indexes directly
                // into items.
                FaqDetail selectedItem = items.get(position);
                openDetail(selectedItem);
            }
        });
    }

    void openDetail(FaqDetail faqDetail)
    {
        Intent intent = new Intent(this, FaqDetailActivity.class);
        intent.putExtra(getString(R.string.FaqDetailParcelable), faqDetail);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_list);
        ButterKnife.bind(this);

        ToolbarUtils.setupToolbar(this, toolbar, getString(R.string.faq_list_title), ToolbarUtils.NO_COLOR, R.color.colorPrimary,
                R.drawable.chevron_left_white_24dp, ToolbarUtils.NO_RESOURCE);

        HashMap<String,Object> hashMap = new HashMap<>();
        // The analytics data carries the screen's fixed title rather than the name of the group.
        hashMap.put("faq", getString(R.string.faq_list_title));
        Analytics.trackState("listfaq:faq:instellingen:wifiapp", hashMap);

        loadItems();
    }
}
