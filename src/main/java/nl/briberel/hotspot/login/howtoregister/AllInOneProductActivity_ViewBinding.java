/*
 * Connects AllInOneProductActivity to its layout. The constructor looks up the toolbar and the
 * activation button in the source view, stores the toolbar in the activity's field and sends
 * debounced clicks on the button to onActivationButtonClick. unbind reverses this once, clearing
 * the activity field and the click listener.
 */
package nl.briberel.hotspot.login.howtoregister;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.briberel.hotspot.R;

public class AllInOneProductActivity_ViewBinding implements Unbinder {
  private AllInOneProductActivity target;

  private View activationButton;

  public AllInOneProductActivity_ViewBinding(final AllInOneProductActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.activation_button, "method 'onActivationButtonClick'");
    activationButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActivationButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    AllInOneProductActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    activationButton.setOnClickListener(null);
    activationButton = null;
  }
}
