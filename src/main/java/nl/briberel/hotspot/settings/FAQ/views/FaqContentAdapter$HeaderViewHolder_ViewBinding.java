/*
 * Assigns the header holder's title text view from the given item view. unbind clears it so the
 * holder no longer references the view.
 */
package nl.briberel.hotspot.settings.FAQ.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.briberel.hotspot.R;

public class FaqContentAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private FaqContentAdapter.HeaderViewHolder target;

  public FaqContentAdapter$HeaderViewHolder_ViewBinding(FaqContentAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.faq_content_header_item_text_view, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    FaqContentAdapter.HeaderViewHolder target = this.target;
    // Unbinding twice throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
