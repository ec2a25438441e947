/*
 * Connects LoginActivity to its inflated views. The constructor looks up the toolbar, form and
 * container by id and attaches debounced click handlers for the create-account and FAQ links.
 * unbind clears these references and listeners, and it may run only once.
 */
package nl.briberel.hotspot.login;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.briberel.hotspot.R;
import nl.briberel.hotspot.login.customview.LoginFormView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View createAccountLinkView;

  private View faqLinkView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the quoted description in its message;
    // the AsType variant also checks the view's class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loginFormView = Utils.findRequiredViewAsType(source, R.id.login_form_view, "field 'loginFormView'", LoginFormView.class);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    view = Utils.findRequiredView(source, R.id.create_account_link, "method 'onCreateAccountLinkClick'");
    createAccountLinkView = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself, so
    // a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCreateAccountLinkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.faq_link, "method 'onFaqLinkClick'");
    faqLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFaqLinkClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.loginFormView = null;
    target.container = null;

    // Removing the listeners drops the anonymous handlers' hold on the activity.
    createAccountLinkView.setOnClickListener(null);
    createAccountLinkView = null;
    faqLinkView.setOnClickListener(null);
    faqLinkView = null;
  }
}
