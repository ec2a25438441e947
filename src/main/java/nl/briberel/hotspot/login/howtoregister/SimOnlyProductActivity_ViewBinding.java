/*
 * Links SimOnlyProductActivity to its layout. The constructor sets the toolbar field and sends
 * debounced clicks on the activation button to onActivationButtonClick, keeping the button so that
 * unbind can remove the listener. unbind clears the activity's field and the listener, and it
 * throws if called again.
 */
package nl.briberel.hotspot.login.howtoregister;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.briberel.hotspot.R;

public class SimOnlyProductActivity_ViewBinding implements Unbinder {
  private SimOnlyProductActivity target;

  private View activationButton;

  public SimOnlyProductActivity_ViewBinding(final SimOnlyProductActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.activation_button, "method 'onActivationButtonClick'");
    activationButton = view;
    // DebouncingOnClickListener ignores further clicks in the short window after one is handled,
    // so a quick double tap does not open two SMS composers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActivationButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    SimOnlyProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    activationButton.setOnClickListener(null);
    activationButton = null;
  }
}
