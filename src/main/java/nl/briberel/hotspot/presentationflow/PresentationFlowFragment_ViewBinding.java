/*
 * Assigns the tour page's title, message and image views from the inflated layout to the
 * fragment's fields, throwing if any is missing or of another type. unbind sets those fields back
 * to null.
 */
package nl.briberel.hotspot.presentationflow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.briberel.hotspot.R;

public class PresentationFlowFragment_ViewBinding implements Unbinder {
  private PresentationFlowFragment target;

  public PresentationFlowFragment_ViewBinding(PresentationFlowFragment target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PresentationFlowFragment target = this.target;
    // target is set to null right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.messageTextView = null;
    target.imageView = null;
  }
}
