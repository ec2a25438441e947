package nl.briberel.hotspot.utils;

import android.view.MenuItem;

/**
 * ToolbarUtils.setupToolbar reads a as the menu item id and b as its click listener.
 */
public class MenuItemClickListeners extends android.support.v4.g.i<Integer, MenuItem.OnMenuItemClickListener>{};
