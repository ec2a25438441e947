package nl.briberel.hotspot.settings.FAQ.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adobe.mobile.Analytics;

import java.util.ArrayList;
import java.util.List;

import nl.briberel.hotspot.BaseActivity;
import nl.briberel.hotspot.R;
import nl.briberel.hotspot.settings.FAQ.models.FaqDetail;
import nl.briberel.hotspot.settings.FAQ.models.FaqItem;
import nl.briberel.hotspot.settings.FAQ.models.FaqListItem;
import nl.briberel.hotspot.settings.FAQ.models.FaqRepository;
import nl.briberel.hotspot.settings.FAQ.models.FaqSection;
import nl.briberel.hotspot.utils.ToolbarUtils;

/**
 * View for FAQ Content
 *
 * Shows a list of FAQ entries, grouped by section header
 * Handles opening the list or detail screen
 */
public class FaqContentActivity extends BaseActivity implements FaqContentAdapter.OnRowClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.faq_content_recycler_view)
    RecyclerView listView;

    private FaqRepository repository;

    /**
     * Load the faq sections and show them
     */
    private void loadFaq() {
        // A new repository per load, so the FAQ asset is read again each time onCreate runs.
        repository = new FaqRepository();
        List<FaqSection> sections = repository.getSections(this);
        showSections(sections);
    }

    private void showSections(List<FaqSection> sections) {
        listView.setHasFixedSize(true);
        FaqContentAdapter adapter = new FaqContentAdapter(sections, this);
        listView.setAdapter(adapter);

    }

    /**
     * Show a faq list item
     *
     * Display a list of FAQ entries within a group
     */
    void openList(FaqItem item) {
        // This cast works because the parser builds details as an ArrayList, which
        // putParcelableArrayListExtra requires.
        ArrayList<FaqDetail> detailList = (ArrayList<FaqDetail>) ((FaqListItem) item).getDetails();
        Intent intent = new Intent(this, FaqListActivity.class);
        intent.putParcelableArrayListExtra(getString(R.string.FaqDetailList), detailList);
        startActivity(intent);
    }

    /**
     * Show the detailed faq content
     */
    void openDetail(FaqItem item) {
        // Only reached for "content" rows, which the parser builds as FaqDetail.
        FaqDetail detail = (FaqDetail) item;
        Intent intent = new Intent(this, FaqDetailActivity.class);
        // FaqDetailActivity reads the extra with the same string resource key.
        intent.putExtra(getString(R.string.FaqDetailParcelable), detail);
        startActivity(intent);
    }

    /**
     * When clicking a row
     *
     */
    @Override
    public void onRowClick(FaqItem item) {
        // item list: group the faq detail items in a group
        if (item.getType().equals("list")) {
            openList(item);

        } else if (item.getType().equals("content")) {
            openDetail(item);
        } else {
            // An unknown row type throws here instead of being ignored.
            throw new IllegalStateException("getType unrecognized");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_content);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        ToolbarUtils.setupToolbar(this, toolbar, getString(R.string.faq_content_title), ToolbarUtils.NO_COLOR, R.color.colorPrimary,
                R.drawable.chevron_left_white_24dp, ToolbarUtils.NO_RESOURCE);
        // screenview waarbij het label bestaat uit het menu en sublevel1/2
        Analytics.trackState("faq:instellingen:wifiapp", null);

        // Must run after bind, since showSections uses the bound listView.
        loadFaq();
    }
}
