/*
 * Implements Dagger's MembersInjector for NetworkConnectivityReceiver by copying a Preferences
 * value from its provider into the receiver's package-private field.
 */
package nl.briberel.hotspot.automaticconnect.receiver;

import javax.inject.Provider;

import dagger.MembersInjector;
import nl.briberel.hotspot.Preferences;

public final class NetworkConnectivityReceiverMembersInjector implements MembersInjector<NetworkConnectivityReceiver> {
    private final Provider<Preferences> preferencesProvider;

    public NetworkConnectivityReceiverMembersInjector(Provider<Preferences> preferencesProvider) {
        // The assert fires only when Java assertions are enabled; otherwise a null provider is
        // stored.
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<NetworkConnectivityReceiver> create(Provider<Preferences> preferencesProvider) {
        return new NetworkConnectivityReceiverMembersInjector(preferencesProvider);
    }

    @Override
    public void injectMembers(NetworkConnectivityReceiver instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on every injection; whether the same object comes back
        // depends on its binding.
        instance.preferences = preferencesProvider.get();
    }
}
