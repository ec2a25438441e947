/*
 * Binds the start screen's title and subtitle fields and wires the login and register buttons to
 * the fragment's click handlers through debouncing listeners. It fails immediately when any
 * required view is missing. unbind clears the fields and listeners and throws if called again.
 */
package nl.briberel.hotspot.presentationflow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.briberel.hotspot.R;

public class StartScreenFragment_ViewBinding implements Unbinder {
  private StartScreenFragment target;

  /**
   * The button views are kept only so unbind can remove their listeners, since the fragment has no
   * fields for them.
   */
  private View loginButtonView;

  private View registerButtonView;

  public StartScreenFragment_ViewBinding(final StartScreenFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.welcome_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.welcome_subtitle, "field 'subtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_button, "method 'onLoginButtonClick'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_button, "method 'onRegisterButtonClick'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    StartScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;

    // Removing the listeners stops button clicks from reaching the fragment after unbinding.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
  }
}
