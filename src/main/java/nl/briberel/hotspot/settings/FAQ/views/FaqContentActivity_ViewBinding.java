/*
 * Wires the toolbar and recycler view fields of FaqContentActivity to views found under the given
 * root view. unbind sets those fields back to null.
 */
package nl.briberel.hotspot.settings.FAQ.views;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.briberel.hotspot.R;

public class FaqContentActivity_ViewBinding implements Unbinder {
  private FaqContentActivity target;

  public FaqContentActivity_ViewBinding(FaqContentActivity target, View source) {
    this.target = target;

    // Throws, citing the quoted field, when the id is absent from the layout or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.faq_content_recycler_view, "field 'listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FaqContentActivity target = this.target;
    // Unbinding twice throws, because the target reference is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listView = null;
  }
}
