/*
 * Configures a Toolbar, hides the soft keyboard and checks login input. setupToolbar applies its
 * optional parts in a fixed order: menu, title, navigation, item listeners, background. Integer
 * arguments at or below the NO_RESOURCE or NO_COLOR sentinels skip their step.
 */
package nl.briberel.hotspot.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.regex.Pattern;

import nl.briberel.hotspot.R;
import nl.briberel.hotspot.settings.SettingsActivity;

public class ToolbarUtils {

    public static int NO_RESOURCE = -1;
    public static int NO_COLOR = 0;

    public static Toolbar setupToolbar(final Activity activity, Toolbar toolbar,
                                       String title, int titleColor, int backgroundColor,
                                       final int navigationIcon, int menuRes,
                                       MenuItemClickListeners... listeners) {

        // Inflating first lets the listener loop below find the menu items by id.
        if (menuRes > NO_RESOURCE) {
            toolbar.inflateMenu(menuRes);
        }

        if (title != null) {
            toolbar.setTitle(title);

            // The title color is applied only when a title is given.
            if (titleColor > NO_COLOR) {
                toolbar.setTitleTextColor(android.support.v4.content.ContextCompat.getColor(activity, titleColor));
            }
        }

        if (navigationIcon > NO_RESOURCE) {
            toolbar.setNavigationIcon(navigationIcon);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Compares the captured icon id: the menu icon opens SettingsActivity, and any
                    // other icon behaves like the back key.
                    if (navigationIcon == R.drawable.menu_white_24dp) {

                        Intent i = new Intent(activity, SettingsActivity.class);
                        activity.startActivity(i);

                    }
                    else {
                        activity.onBackPressed();
                    }

                }
            });
        }

        for (MenuItemClickListeners listenerHolder : listeners) {
            // listenerHolder = [{ id -> listener }]
            MenuItem menuItem = toolbar.getMenu().findItem(listenerHolder.first);
            // Ids not found in the menu are skipped; a null id in a pair would fail when it is
            // unboxed.
            if (menuItem != null) {
                menuItem.setOnMenuItemClickListener(listenerHolder.second);
            }
        }

        if (backgroundColor > NO_COLOR) {
            toolbar.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(activity, backgroundColor));
        }

        return toolbar;

    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            // Nothing happens without a focused view, since its window token is needed to hide the
            // keyboard.
            view.clearFocus();
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isValidEmail(CharSequence username, CharSequence password) {
        return !(StringUtils.isNullOrEmpty(username) || StringUtils.isNullOrEmpty(password)) && Pattern
                .compile("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$").matcher(username).matches();
    }
}
