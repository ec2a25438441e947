/*
 * Connects LoginFormView to the views it inflates itself. The login button is looked up once, and
 * that single view serves as both the bound field and the source of the debounced click. unbind
 * clears the three fields and the listener, and it can run only once.
 */
package nl.briberel.hotspot.login.customview;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.briberel.hotspot.R;

public class LoginFormView_ViewBinding implements Unbinder {
  private LoginFormView target;

  private View loginButtonView;

  public LoginFormView_ViewBinding(final LoginFormView target, View source) {
    this.target = target;

    View view;
    // The single lookup's description names both uses, so a missing id reports the field and the
    // handler together.
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onClickLoginButton'");
    // castView throws if the view with this id is not a Button.
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLoginButton();
      }
    });
    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.username_edit_text, "field 'usernameEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'passwordEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    LoginFormView target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginButton = null;
    target.usernameEditText = null;
    target.passwordEditText = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
