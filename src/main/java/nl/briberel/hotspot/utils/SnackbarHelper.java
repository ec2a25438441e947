/*
 * Builds one styled Snackbar in the constructor, with a dark red background and white message text
 * wrapped to at most four lines, and shows it on demand.
 */
package nl.briberel.hotspot.utils;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import nl.briberel.hotspot.R;

public class SnackbarHelper {

    private Snackbar snackbar;

    public SnackbarHelper(Context context, View view, String message, int length) {
        this.snackbar = Snackbar.make(view, message, length);
        View v = this.snackbar.getView();

        v.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(context, R.color.darkRedColor));
        // snackbar_text is the design library's id for the message TextView inside the Snackbar
        // view.
        TextView snackBarText = (TextView)v.findViewById(R.id.snackbar_text);
        snackBarText.setTextColor(android.support.v4.content.ContextCompat.getColor(context, android.R.color.white));
        snackBarText.setMaxLines(4);
    }

    public void show() {
        this.snackbar.show();
    }
}
