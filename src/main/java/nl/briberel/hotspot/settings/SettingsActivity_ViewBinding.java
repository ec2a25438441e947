/*
 * ButterKnife binding for SettingsActivity: the constructor looks up the toolbar and four text
 * fields, plus five clickable rows in the source view, and wires each row to its activity click
 * method through a debouncing listener. The rows are kept in fields because unbind uses them to
 * detach the listeners. unbind nulls the activity fields, removes every listener and drops every
 * row, and may run only once.
 */
package nl.briberel.hotspot.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.briberel.hotspot.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private SettingsActivity target;

  private View accountView;

  private View connectionTypeSettingsView;

  private View frequentlyAskedQuestionsView;

  private View visitTheForumView;

  private View serviceContactView;

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    // Reused as a scratch variable for each clickable row in turn.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.connectionTypeValue = Utils.findRequiredViewAsType(source, R.id.connection_type_value, "field 'connectionTypeValue'", TextView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
    // findRequiredView throws, naming the method, if the id is absent, so the layout must contain
    // all five rows.
    view = Utils.findRequiredView(source, R.id.account, "method 'onAccountClick'");
    accountView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the main thread has
    // handled the previous one, so a fast double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the captured final target, so the listener keeps the activity reachable
        // until unbind removes it.
        target.onAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.connection_type_settings, "method 'onConnectionTypeSettingsClicked'");
    connectionTypeSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConnectionTypeSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.frequently_asked_questions, "method 'onFrequentlyAskedQuestionsClick'");
    frequentlyAskedQuestionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFrequentlyAskedQuestionsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.visit_the_forum, "method 'onVisitTheForumClick'");
    visitTheForumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVisitTheForumClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_contact, "method 'onServiceAndContactClick'");
    serviceContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onServiceAndContactClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // Throws on a second call because the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails at the check above.
    this.target = null;

    target.toolbar = null;
    target.username = null;
    target.connectionTypeValue = null;
    target.appName = null;
    target.appVersion = null;

    // Detaching the listeners ends the rows' references to the activity held by the anonymous
    // listeners.
    accountView.setOnClickListener(null);
    accountView = null;
    connectionTypeSettingsView.setOnClickListener(null);
    connectionTypeSettingsView = null;
    frequentlyAskedQuestionsView.setOnClickListener(null);
    frequentlyAskedQuestionsView = null;
    visitTheForumView.setOnClickListener(null);
    visitTheForumView = null;
    serviceContactView.setOnClickListener(null);
    serviceContactView = null;
  }
}
