/*
 * Sets the two injected fields of a LoginFormView from providers. create builds the injector, and
 * injectMembers fills each instance; LoginFormView calls this in onFinishInflate before binding
 * its views.
 */
package nl.briberel.hotspot.login.customview;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.briberel.hotspot.api.callback.ConnectionCallback;
import nl.briberel.hotspot.credentials.CredentialStore;

public final class LoginFormView_MembersInjector implements MembersInjector<LoginFormView> {
    private final Provider<CredentialStore> credentialEncoderProvider;
    private final Provider<ConnectionCallback> authenticatorProvider;

    public LoginFormView_MembersInjector(Provider<CredentialStore> credentialEncoderProvider,
                                         Provider<ConnectionCallback> authenticatorProvider) {
        // These asserts only run when JVM assertions are enabled, so a null provider could
        // otherwise be stored.
        assert credentialEncoderProvider != null;
        this.credentialEncoderProvider = credentialEncoderProvider;
        assert authenticatorProvider != null;
        this.authenticatorProvider = authenticatorProvider;
    }

    public static MembersInjector<LoginFormView> create(Provider<CredentialStore> credentialEncoderProvider,
                                                        Provider<ConnectionCallback> authenticatorProvider) {
        return new LoginFormView_MembersInjector(credentialEncoderProvider, authenticatorProvider);
    }

    @Override
    public void injectMembers(LoginFormView instance) {
        // A null target is rejected before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both providers are queried again on every injection.
        instance.credentialEncoder = credentialEncoderProvider.get();
        instance.authenticator = authenticatorProvider.get();
    }
}
