/*
 * Cursor-backed list adapter that inflates one row layout per item and fills its text from the
 * cursor's name column. With a query, the first case-insensitive occurrence of the query in each
 * name is coloured; with a null query the name is shown as is, which is how the recent-searches
 * list uses it.
 */
package nl.briberel.hotspot.search;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.CursorAdapter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nl.briberel.hotspot.R;

public class SearchCursorAdapter extends CursorAdapter {

    /**
     * Null means no highlighting; fixed for the adapter's lifetime, so a new query needs a new
     * adapter.
     */
    private String query;

    public SearchCursorAdapter(Context context, Cursor c, int flags, String query) {
        super(context, c, flags);
        this.query = query;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.search_item_layout, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView tv = (TextView) view.findViewById(R.id.name);
        // getColumnIndexOrThrow throws if the cursor has no name column, so every cursor given to
        // this adapter must select it.
        String body = cursor.getString(cursor.getColumnIndexOrThrow("name"));

        if (query == null) {
            tv.setText(body);

        } else {

            // colour the part of the name that matches the query
            int startIndex = body.toLowerCase().indexOf(query.toLowerCase());
            // Example: name "Station Utrecht" with query "utr" lowercases to a match at index 8,
            // so the span covers 8 to 11, the letters "Utr".
            int endIndex = startIndex + query.length();

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(body);

            ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.textColor));
            // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
            // edge.
            spannableStringBuilder.setSpan(fcs, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv.setText(spannableStringBuilder);
        }

    }

}
