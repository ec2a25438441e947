package nl.briberel.hotspot.utils;

import android.view.MenuItem;

/**
 * ToolbarUtils.setupToolbar reads first as the menu item id and second as its click listener.
 */
public class MenuItemClickListeners extends android.support.v4.util.Pair<Integer, MenuItem.OnMenuItemClickListener>{

    public MenuItemClickListeners(Integer id, MenuItem.OnMenuItemClickListener listener) {
        super(id, listener);
    }
}
