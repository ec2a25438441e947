/*
 * A custom LinearLayout that builds its own login form once inflation finishes. It injects a
 * credential store and a connection callback, then keeps the login button enabled only while
 * ToolbarUtils.isValidEmail accepts the current username and password. A button click goes to the
 * listener. attemptLogin starts a credential check through the connection callback.
 * submitCredentials stores both values off the main thread and reports the result back to the
 * listener. setListener must be called before any click or submit, because every callback path
 * dereferences listener.
 */
package nl.briberel.hotspot.login.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func2;

import nl.briberel.hotspot.KpnApplication;
import nl.briberel.hotspot.R;
import nl.briberel.hotspot.api.callback.ConnectionCallback;
import nl.briberel.hotspot.credentials.CredentialStore;
import nl.briberel.hotspot.utils.ToolbarUtils;

public class LoginFormView extends LinearLayout {

    private static final String TAG = LoginFormView.class.getCanonicalName();

    /**
     * Filled by injection in onFinishInflate, like authenticator.
     */
    CredentialStore credentialEncoder;

    ConnectionCallback authenticator;

    @BindView(R.id.login_button)
    Button loginButton;
    @BindView(R.id.username_edit_text)
    EditText usernameEditText;
    @BindView(R.id.password_edit_text)
    EditText passwordEditText;
    /**
     * Null until setListener; onClickLoginButton and both submit callbacks dereference it.
     */
    private LoginFormListener listener;

    public LoginFormView(final Context context) {
        super(context);
        initView();
    }

    public LoginFormView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoginFormView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (isInEditMode()) {
            return;
        }
    }

    /**
     * Done on the password field clicks the login button only when both fields are non-empty and
     * the button is enabled.
     * Returning false lets the keyboard handle the action itself.
     */
    private void setupEnterKeyListener() {
        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE && usernameEditText.getText().length() > 0 && passwordEditText.getText().length() > 0
                        && loginButton.isEnabled()) {
                    loginButton.performClick();
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * combineLatest emits only after both fields have emitted. RxBinding's textChanges emits the
     * current text on subscription, so the button state is set at once and then after every edit
     * to either field.
     */
    protected void setupLoginButtonState() {
        Observable.combineLatest(com.jakewharton.rxbinding.widget.RxTextView.textChanges(usernameEditText), com.jakewharton.rxbinding.widget.RxTextView.textChanges(passwordEditText), new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence email, CharSequence password) {
                return ToolbarUtils.isValidEmail(email, password);
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(final Boolean isValid) {
                loginButton.setEnabled(isValid);
            }
        });
    }

    public void attemptLogin() {
        // Reads the fields at call time; the result is reported asynchronously, not returned.
        authenticator.checkCredentials(usernameEditText.getText().toString(), passwordEditText.getText().toString());
    }

    // Stores both credentials in the background and reports the outcome on the main thread
    public void submitCredentials() {
        // zip completes only after both store operations complete. The combiner returns null
        // because only completion matters, and an error from either store goes to onError.
        Observable.zip(credentialEncoder.setPassword(passwordEditText.getText().toString()), credentialEncoder.setUsername(usernameEditText.getText().toString()), new Func2<Void, Void, Object>() {
            @Override
            public Object call(Void passwordLength, Void usernameLength) {
                return null;
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onError(final Throwable e) {
                listener.onLoginFailed();
            }

            @Override
            public void onCompleted() {
                // Reads the username field again at completion, so an edit made while storing is
                // what gets reported.
                listener.onLoginSucceeded(usernameEditText.getText().toString());
            }

            @Override
            public void onNext(final Object obj) {
            }
        });
    }

    @OnClick(R.id.login_button)
    public void onClickLoginButton() {
        listener.onLoginRequested();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflating into this view must come before ButterKnife.bind, and both setup calls need
        // the bound views.
        inflate(getContext(), R.layout.login_form_layout, this);
        KpnApplication.from(getContext()).getComponent().inject(this);
        ButterKnife.bind(this);
        setupLoginButtonState();
        setupEnterKeyListener();
    }

    public void setListener(final LoginFormListener listener) {
        this.listener = listener;
    }
}
