/*
 * Shows the title of each FaqDetail as one row of an ArrayAdapter. Row views are recycled, and
 * their text view is cached in a holder kept as the view's tag.
 */
package nl.briberel.hotspot.settings.FAQ.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import nl.briberel.hotspot.R;
import nl.briberel.hotspot.settings.FAQ.models.FaqDetail;

/**
 * Adapter for the list presented by FaqListActivity
 */
public class FaqListAdapter extends ArrayAdapter<FaqDetail> {

    public FaqListAdapter(Context context, List<FaqDetail> items) {
        super(context, R.layout.faq_list_item, items);
    }

    private static class ViewHolder {
        TextView label;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FaqDetail item = getItem(position);
        ViewHolder viewHolder;

        // A fresh row is inflated only when there is no view to reuse. The holder is stored as the
        // view's tag, so a recycled row skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.faq_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.label = (TextView) convertView.findViewById(R.id.faq_list_item_text_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every call, because a reused view still shows the title of the row it
        // displayed before.
        viewHolder.label.setText(item.getTitle());
        return convertView;
    }
}
