package nl.briberel.hotspot.settings.FAQ.models;

/**
 * A row item could be
 * - an item that directly to be shown
 * - a list item, containing FaqDetails, that need a nested view
 */
public interface FaqItem {
    /**
     * The returned type decides how FaqContentActivity opens the row; only "list" and "content"
     * are accepted there.
     */
    String getType();
    String getTitle();
}
