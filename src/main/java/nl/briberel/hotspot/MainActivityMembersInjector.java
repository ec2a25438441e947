/*
 * Fills the two injected fields of MainActivity: tracker, which it inherits from TrackedActivity,
 * and flowChecker. Each field is set from its own provider, which is stored when the injector is
 * built.
 */
package nl.briberel.hotspot;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.briberel.hotspot.credentials.CredentialStore;

/**
 * A {@link MembersInjector} for {@link MainActivity}.
 */
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {

    private final Provider<Bus> trackerProvider;
    private final Provider<CredentialStore> checkerProvider;

    public MainActivityMembersInjector(
            Provider<Bus> trackerProvider,
            Provider<CredentialStore> checkerProvider) {
        // These asserts only run when assertions are enabled, so a null provider would otherwise
        // fail later in injectMembers.
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert checkerProvider != null;
        this.checkerProvider = checkerProvider;
    }

    public static MembersInjector<MainActivity> create(
            Provider<Bus> trackerProvider,
            Provider<CredentialStore> checkerProvider) {
        return new MainActivityMembersInjector(trackerProvider, checkerProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // A fresh get() on each call; whether instances are shared depends on how the providers
        // are scoped.
        instance.tracker = trackerProvider.get();
        instance.flowChecker = checkerProvider.get();
    }
}
