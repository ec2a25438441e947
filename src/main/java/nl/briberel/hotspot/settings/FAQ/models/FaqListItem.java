/*
 * Holds a titled group of FaqDetail entries that is shown on a nested screen rather than as one
 * answer.
 */
package nl.briberel.hotspot.settings.FAQ.models;

import java.util.List;

/**
 * This item contains FaqDetails that need a nested view
 */
public class FaqListItem implements FaqItem {
    private List<FaqDetail> details;
    private String title;

    public FaqListItem(String title, List<FaqDetail> details) {
        this.title = title;
        this.details = details;
    }

    public List<FaqDetail> getDetails() {
        return details;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getType() {
        // This must match the "list" string checked in FaqContentActivity.onRowClick; any other
        // value makes that method throw IllegalStateException.
        return "list";
    }

}
