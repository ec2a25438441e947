package nl.briberel.hotspot.settings.FAQ.models;

import java.util.List;

/**
 * The title above the FAQ items
 *
 * A row item could be
 * - an item that directly to be shown
 * - a list item, containing FaqDetails, that need a nested view
 */
public class FaqSection {
    /**
     * Items keep the order of the JSON rows; the list is stored as passed in, so callers share it.
     */
    private String header;
    private List<FaqItem> items;

    public FaqSection(String header, List<FaqItem> items) {
        this.header = header;
        this.items = items;
    }

    public String getHeader() {
        return header;
    }

    public List<FaqItem> getItems() {
        return items;
    }

}
