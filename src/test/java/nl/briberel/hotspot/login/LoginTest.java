/*
 * Exercises LoginActivity against StandInServers. It covers a successful login that stores the
 * credentials encrypted, sets the connection preferences and opens the main screen, as well as the
 * message shown for each kind of failure and the form rules that enable the login button. The
 * helpers open a fresh login screen, type into both fields and press login. loginError then polls
 * the main looper until a snackbar appears and returns its text.
 */
package nl.briberel.hotspot.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import nl.briberel.hotspot.AppTestBase;
import nl.briberel.hotspot.MainActivity;
import nl.briberel.hotspot.PreferencesStore;
import nl.briberel.hotspot.R;
import nl.briberel.hotspot.credentials.keystore.SecureCredentialStore;
import nl.briberel.hotspot.login.howtoregister.ChooseYourProductActivity;
import nl.briberel.hotspot.settings.FAQ.views.FaqContentActivity;
import stubs.StandInServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    /**
     * These are the same default preferences that the app and SecureCredentialStore use.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Starts the login screen directly, skipping the start chain.
     */
    private static Activity openLogin() {
        return start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    private static void type(Activity login, String username, String password) {
        ((EditText) login.findViewById(R.id.username_edit_text)).setText(username);
        ((EditText) login.findViewById(R.id.password_edit_text)).setText(password);
        // Lets the text watchers run, so the button state reflects the new text.
        idle();
    }

    /** Presses login and returns the text of the snackbar that answers, once the dialog is gone. */
    private static String loginError(Activity login) {
        // The click starts the request. The snackbar shows up only after the main looper has been
        // advanced.
        login.findViewById(R.id.login_button).performClick();
        waitFor("the snackbar", () -> {
            // Each poll advances the main looper by 100 ms, so delayed posts such as the snackbar
            // animation can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return login.getWindow().getDecorView().findViewById(R.id.snackbar_text) != null;
        });
        // The progress dialog must already be dismissed once the error is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TextView text = login.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        // The snackbar's background view sits two levels above its text view.
        View bar = (View) text.getParent().getParent();
        assertEquals(login.getColor(R.color.darkRedColor), ((ColorDrawable) bar.getBackground()).getColor());
        return text.getText().toString();
    }

    @Test
    public void rightCredentialsAreStoredEncryptedAndOpenTheMap() {
        // With the tour marked done, the third screen in the chain has the login button.
        prefs().edit().putBoolean("presentation_flow_done", true).commit();
        Activity flow = follow(follow(launch()));
        flow.findViewById(R.id.login_button).performClick();
        Activity login = follow(flow);
        assertTrue(login instanceof LoginActivity);

        type(login, "anna.smit@example.com", "Zonnebloem7");
        ((EditText) login.findViewById(R.id.password_edit_text)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("the map", () -> shadowOf(login).peekNextStartedActivity() != null);

        // The default equals the plain text, so a missing key fails the check as well as a
        // plain-text value does.
        assertNotEquals("anna.smit@example.com", prefs().getString("alias_username", "anna.smit@example.com"));
        assertNotEquals("Zonnebloem7", prefs().getString("alias_password", "Zonnebloem7"));
        SecureCredentialStore store = new SecureCredentialStore(login, new PreferencesStore(prefs()));
        assertEquals("anna.smit@example.com", store.getUsername());
        assertEquals("Zonnebloem7", store.getPassword());
        // A successful login with an ordinary address turns on automatic connection and premium
        // hotspots and leaves FON off.
        assertTrue(prefs().getBoolean("automatic_connection", false));
        assertFalse(prefs().getBoolean("manual_connection", true));
        assertTrue(prefs().getBoolean("premium_hotspot", false));
        assertFalse(prefs().getBoolean("fon_hotspot", true));

        Activity main = follow(login);
        assertTrue(main instanceof MainActivity);
        // The main screen stays open and the login screen finishes behind it.
        assertFalse(main.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void eachFailureShowsItsOwnMessage() {
        Activity login = openLogin();
        type(login, "nobody@example.com", "Zonnebloem7");
        // Each server answer opens a fresh screen and maps to its own string: unknown user,
        // forbidden account, and wrong password.
        assertEquals(login.getString(R.string.login_error_user_not_found), loginError(login));

        login = openLogin();
        type(login, "piet.devries@example.nl", "Geblokkeerd1");
        assertEquals(login.getString(R.string.login_error_user_forbidden), loginError(login));

        login = openLogin();
        type(login, "anna.smit@example.com", "Zonnebloem8");
        assertEquals(login.getString(R.string.login_error_user_unauthorized), loginError(login));

        // With the servers down, the request fails and the message is the generic one.
        StandInServers.stop();
        login = openLogin();
        type(login, "anna.smit@example.com", "Zonnebloem7");
        assertEquals(login.getString(R.string.login_error_unexpected), loginError(login));

        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the offline message is shown, even though the servers are still
        // stopped.
        shadowOf(cm).setActiveNetworkInfo(null);
        login = openLogin();
        type(login, "anna.smit@example.com", "Zonnebloem7");
        assertEquals(login.getString(R.string.no_internet_available), loginError(login));
    }

    @Test
    public void loginNeedsAValidEmailAndAPassword() {
        Activity login = openLogin();
        View button = login.findViewById(R.id.login_button);
        // The button stays disabled with an empty form, with an empty password, and with an
        // address that has no top-level domain.
        assertFalse(button.isEnabled());
        type(login, "anna.smit@example.com", "");
        assertFalse(button.isEnabled());
        type(login, "anna.smit@example", "Zonnebloem7");
        assertFalse(button.isEnabled());
        ((EditText) login.findViewById(R.id.password_edit_text)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Pressing done while the form is invalid opens no progress dialog.
        assertNull(ShadowDialog.getLatestDialog());
        type(login, "anna.smit@example.com", "Zonnebloem7");
        assertTrue(button.isEnabled());

        login.findViewById(R.id.create_account_link).performClick();
        // The create account link opens the product choice screen.
        assertEquals(ChooseYourProductActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Lets the earlier click settle before the FAQ link is clicked.
        idle();
        login.findViewById(R.id.faq_link).performClick();
        assertEquals(FaqContentActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // A provider e-mail address passes the form too, and its login turns FON on.
        idle();
        type(login, "jan.jansen@hotspot-mail.example", "Welkom2024");
        assertTrue(button.isEnabled());
        button.performClick();
        waitFor("the map", () -> shadowOf(login).peekNextStartedActivity() != null);
        // Logging in with this address turns FON hotspots on.
        assertTrue(prefs().getBoolean("fon_hotspot", false));
        assertTrue(follow(login) instanceof MainActivity);
    }
}
