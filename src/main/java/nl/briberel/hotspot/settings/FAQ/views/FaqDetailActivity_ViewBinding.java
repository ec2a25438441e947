/*
 * Assigns the toolbar, title and content fields of FaqDetailActivity from views under the given
 * root. unbind sets them back to null.
 */
package nl.briberel.hotspot.settings.FAQ.views;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.briberel.hotspot.R;

public class FaqDetailActivity_ViewBinding implements Unbinder {
  private FaqDetailActivity target;

  public FaqDetailActivity_ViewBinding(FaqDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is absent from the layout or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.faq_detail_title_text_view, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.faq_detail_content_text_view, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    FaqDetailActivity target = this.target;
    // Guards against a second unbind; the target reference is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.content = null;
  }
}
