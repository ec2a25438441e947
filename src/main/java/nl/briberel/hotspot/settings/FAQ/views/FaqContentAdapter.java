/*
 * Flattens FAQ sections into one RecyclerView list in which each section header is followed by its
 * rows, and shows headers and rows with separate layouts. The flat list is built once, in the
 * constructor. getItemViewType maps each entry to 1 for a header or 2 for a row, and
 * onCreateViewHolder inflates the matching holder for that number. onBindViewHolder casts the
 * entry at the position back to its wrapper. Row clicks are passed to the listener together with
 * the wrapped FaqItem.
 */
package nl.briberel.hotspot.settings.FAQ.views;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import nl.briberel.hotspot.R;
import nl.briberel.hotspot.settings.FAQ.models.FaqItem;
import nl.briberel.hotspot.settings.FAQ.models.FaqSection;

public class FaqContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds HeaderItem and RowItem wrappers in display order; any other type makes getItemViewType
     * throw.
     */
    private final List<Object> items;
    private final OnRowClickListener listener;

    public FaqContentAdapter(List<FaqSection> sections, OnRowClickListener listener) {
        this.items = buildItems(sections);
        this.listener = listener;
    }

    /**
     * Wraps a FaqItem so that rows can be told apart from headers by their class alone.
     */
    static class RowItem {
        RowItem(FaqItem item) {
            this.item = item;
        }
        FaqItem item;
    }

    static class HeaderItem {
        HeaderItem(String text) {
            this.text = text;
        }
        String text;
    }

    /**
     * Create a collection of items
     * from a list of FaqSections
     */
    private List<Object> buildItems(List<FaqSection> sections) {
        // Example: section A with two items and section B with none give [Header A, Row, Row,
        // Header B], which is four positions. An empty section still shows its header.
        List<Object> result = new ArrayList<>();

        for (FaqSection section : sections) {
            HeaderItem headerItem = new HeaderItem(section.getHeader());
            result.add(headerItem);
            for (FaqItem item : section.getItems()) {
                RowItem rowItem = new RowItem(item);
                result.add(rowItem);
            }
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        final Object item = items.get(position);
        // The numbers 1 and 2 must stay in step with the checks in onCreateViewHolder, which
        // throws for any other value.
        if (item instanceof HeaderItem) {
            return 1;
        } else if (item instanceof RowItem) {
            return 2;
        } else {
            throw new IllegalStateException("Unrecognized item type");
        }
    }

    /**
     * Bind an item to a recycler view
     * Note that the holder can be of subtype HeaderViewHolder (showing just the section header)
     * or of type RowViewHolder
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast relies on RecyclerView having created this holder for the view type of the same
        // position, so the holder class and the entry type agree.
        if (viewHolder instanceof HeaderViewHolder) {
            HeaderItem headerItem = (HeaderItem) items.get(position);
            ((HeaderViewHolder) viewHolder).bind(headerItem);

        } else if (viewHolder instanceof RowViewHolder) {
            RowItem rowItem = (RowItem) items.get(position);
            ((RowViewHolder) viewHolder).bind(rowItem);
        }
    }

    /**
     * Create a view holder for a view type
     * There exists several types of views; thus the ViewType
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder result;

        if (viewType == 1) {
            // Header view holder
            View v = inflater.inflate(R.layout.header_faq_content_item, parent, false);
            result = new HeaderViewHolder(v);
        } else if (viewType == 2) {
            // Row view holder
            View v = inflater.inflate(R.layout.row_faq_content_item, parent, false);
            result = new RowViewHolder(v);
        } else {
            throw new IllegalStateException("unrecognized viewType");
        }
        return result;
    }

    /**
     * ViewHolder/Binding for the view of a faq item
     */
    class RowViewHolder extends RecyclerView.ViewHolder {
        /**
         * The class is not static so that bind can reach the adapter's listener field.
         */
        @BindView(R.id.faq_content_row_item_text_view) TextView title;

        public RowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        void bind(final RowItem rowItem) {
            title.setText(rowItem.item.getTitle());
            // The click listener is set on the title text view, not on the whole row. It is
            // replaced each time the holder is rebound, so a recycled holder reports the item it
            // now shows.
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onRowClick(rowItem.item);
                }
            });

        }
    }

    /**
     * ViewHolder/Binding for the view of the header of a FaqSection
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Header text
         */
        @BindView(R.id.faq_content_header_item_text_view) TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(HeaderItem headerItem) {
            title.setText(headerItem.text);
        }
    }

    /**
     * Row fx: onclick for a faq item
     */
    public interface OnRowClickListener {
        /**
         * Receives the FaqItem of a clicked row; FaqContentActivity chooses the next screen from
         * its type.
         */
        void onRowClick(FaqItem item);
    }
}
