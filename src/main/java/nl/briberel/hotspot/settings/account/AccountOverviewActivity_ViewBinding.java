/*
 * ButterKnife binding for AccountOverviewActivity. The constructor looks up the toolbar, the two
 * text views and the logout link in source, and wires the link to onLogoutLinkClick; unbind
 * reverses this.
 */
package nl.briberel.hotspot.settings.account;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.briberel.hotspot.R;

public class AccountOverviewActivity_ViewBinding implements Unbinder {
  private AccountOverviewActivity target;

  private View logoutLinkView;

  public AccountOverviewActivity_ViewBinding(AccountOverviewActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextView.class);
    logoutLinkView = Utils.findRequiredView(source, R.id.logout_link, "method 'onLogoutLinkClick'");
    // The debouncing listener drops clicks that arrive before the previous one is handled, so a
    // double tap starts logout once.
    logoutLinkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutLinkClick();
      }
    });
  }

  @Override
  public void unbind() {
    AccountOverviewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.username = null;
    target.password = null;

    // Clearing the listener drops its reference to the activity.
    logoutLinkView.setOnClickListener(null);
    logoutLinkView = null;
  }
}
