/*
 * Hosts the login screen and reacts to what its login form reports. A tap on the form's button
 * arrives in onLoginRequested, which shows a progress dialog, checks connectivity and asks the
 * form to check the credentials. The outcome arrives through the @Subscribe pre-authentication
 * methods. On success the form stores the credentials and then calls onLoginSucceeded, which hands
 * the username to sessionManager and replaces the task with MainActivity. Every failure path ends
 * in showError, which closes the dialog, shows a snackbar and records analytics.
 */
package nl.briberel.hotspot.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adobe.mobile.Analytics;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

import nl.briberel.hotspot.KpnApplication;
import nl.briberel.hotspot.MainActivity;
import nl.briberel.hotspot.R;
import nl.briberel.hotspot.TrackedActivity;
import nl.briberel.hotspot.event.Events;
import nl.briberel.hotspot.login.customview.LoginFormListener;
import nl.briberel.hotspot.login.customview.LoginFormView;
import nl.briberel.hotspot.login.howtoregister.ChooseYourProductActivity;
import nl.briberel.hotspot.settings.FAQ.views.FaqContentActivity;
import nl.briberel.hotspot.settings.listener.TypeSelectionListener;
import nl.briberel.hotspot.utils.LoadingDialog;
import nl.briberel.hotspot.utils.NetworkUtils;
import nl.briberel.hotspot.utils.SnackbarHelper;
import nl.briberel.hotspot.utils.ToolbarUtils;

public class LoginActivity extends TrackedActivity implements LoginFormListener {

    /**
     * Stays null until the inject call in onCreate fills it through LoginActivity_MembersInjector.
     */
    TypeSelectionListener sessionManager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.login_form_view)
    LoginFormView loginFormView;
    @BindView(R.id.container)
    View container;
    /**
     * Created in onCreate; showProgress calls it without a null check, so it must run after
     * onCreate.
     */
    private ProgressDialog progressDialog;

    /**
     * Sends a one-entry map, such as "button" to "faq", under the fixed action name
     * "inloggen:wifiapp".
     */
    private void trackEvent(final String action, final String value) {
        final HashMap<String, Object> tracking = new HashMap<>();
        tracking.put(action, value);
        Analytics.trackAction("inloggen:wifiapp", tracking);
    }

    /**
     * Records two analytics actions: a "fail" value under "inloggen", then the message text under
     * "errormessage".
     */
    private void showError(final String error) {
        trackEvent("inloggen", "fail");
        hideProgress();

        new SnackbarHelper(this, container, error, Snackbar.LENGTH_LONG).show();

        final HashMap<String, Object> tracking = new HashMap<>();
        tracking.put("errormessage", error);
        Analytics.trackAction("inloggen:wifiapp", tracking);
    }

    /**
     * The null and isShowing checks let this run from every error path and from onDestroy, even
     * when the dialog was never created or shown.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void setupViews() {
        ToolbarUtils.setupToolbar(this, toolbar, getString(R.string.login_title), R.color.colorPrimary, ToolbarUtils.NO_COLOR, R.drawable.chevron_left_24dp, ToolbarUtils.NO_RESOURCE);
        loginFormView.setListener(this);
    }

    public void showProgress() {
        ToolbarUtils.hideKeyboard(this);
        progressDialog.show();
    }

    @Override
    public void onLoginSucceeded(String username) {
        // finishAffinity also closes the activities below this one in the task, so Back from
        // MainActivity does not return to login.
        sessionManager.onTypeSelected(username);
        final Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finishAffinity();
    }

    @Override
    public void onLoginRequested() {
        showProgress();
        // The dialog is already showing when this check fails, so the early return depends on
        // showError to dismiss it.
        if (!NetworkUtils.isConnected(this)) {
            showError(getString(R.string.no_internet_available));
            return;
        }
        // Only starts the check; the result comes back later through the @Subscribe methods below.
        loginFormView.attemptLogin();
    }

    @Override
    public void onLoginFailed() {
        showError(getString(R.string.login_error_unexpected));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_activity);
        // Binding must come before setupViews, which uses toolbar and loginFormView.
        ButterKnife.bind(this);
        // Fills sessionManager and passes the Bus provider to the tracker set-up.
        KpnApplication.from(this).getComponent().inject(this);
        progressDialog = new LoadingDialog(this);

        setupViews();

        Analytics.trackState("inloggen:wifiapp", null);
    }

    @OnClick(R.id.create_account_link)
    public void onCreateAccountLinkClick() {
        trackEvent("button", "account-aanmaken");

        final Intent intent = new Intent(this, ChooseYourProductActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-visible dialog so it is not left attached to a finished activity.
        hideProgress();
    }

    @OnClick(R.id.faq_link)
    public void onFaqLinkClick() {
        trackEvent("button", "veelgestelde vragen");
        final Intent intent = new Intent(this, FaqContentActivity.class);
        startActivity(intent);
    }

    @Subscribe
    public void onUserPreAuthenticationCredentialsError(final Events.PreAuthenticationHttpErrorEvent event) {
        final String errorMessage;
        // The event carries the HTTP status code of the failed pre-authentication
        switch (event.getStatusCode()) {
            // For example, a 404 selects the user-not-found text, while a 500 or any other
            // unlisted code falls to the default message.
            case HttpsURLConnection.HTTP_NOT_FOUND:
                errorMessage = getString(R.string.login_error_user_not_found);
                break;

            case HttpsURLConnection.HTTP_FORBIDDEN:
                errorMessage = getString(R.string.login_error_user_forbidden);
                break;

            case HttpsURLConnection.HTTP_UNAUTHORIZED:
                errorMessage = getString(R.string.login_error_user_unauthorized);
                break;

            default:
                errorMessage = getString(R.string.login_error_unexpected);
        }
        showError(errorMessage);
    }

    @Subscribe
    public void onUserPreAuthenticationSucceed(final Events.PreAuthenticationSucceededEvent event) {
        // The "success" action is recorded while storage is still running, so a later storage
        // failure also records "fail" through onLoginFailed.
        loginFormView.submitCredentials();
        trackEvent("inloggen", "success");
    }

    @Subscribe
    public void onUserPreAuthenticationUnexpectedError(final Events.PreAuthenticationErrorEvent event) {
        showError(getString(R.string.login_error_unexpected));
    }
}
