/*
 * Assigns the toolbar and list view fields of FaqListActivity from views under the given root.
 * unbind clears them and may be called only once.
 */
package nl.briberel.hotspot.settings.FAQ.views;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.briberel.hotspot.R;

public class FaqListActivity_ViewBinding implements Unbinder {
  private FaqListActivity target;

  public FaqListActivity_ViewBinding(FaqListActivity target, View source) {
    this.target = target;

    // Throws, with the quoted field name in the message, if the id is missing or the view is not
    // of the requested type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.faq_detail_list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    FaqListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listView = null;
  }
}
