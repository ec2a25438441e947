/*
 * Implements Dagger's MembersInjector for NetworkScanReceiver. The constructor stores one provider
 * per dependency, and injectMembers takes a value from each and assigns it to the matching
 * package-private field of the receiver.
 */
package nl.briberel.hotspot.automaticconnect.receiver;

import javax.inject.Provider;

import dagger.MembersInjector;
import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.api.HotspotApi;
import nl.briberel.hotspot.automaticconnect.api.WisprLoginManager;
import nl.briberel.hotspot.credentials.CredentialStore;

/**
 * Fills the four fields NetworkScanReceiver reads.
 */
public final class NetworkScanReceiverMembersInjector implements MembersInjector<NetworkScanReceiver> {
    private final Provider<Preferences> preferencesProvider;
    private final Provider<CredentialStore> credentialStoreProvider;
    private final Provider<WisprLoginManager> loginManagerProvider;
    private final Provider<HotspotApi> hotspotApiProvider;

    public NetworkScanReceiverMembersInjector(Provider<Preferences> preferencesProvider, Provider<CredentialStore> credentialStoreProvider, Provider<WisprLoginManager> loginManagerProvider,
                                              Provider<HotspotApi> hotspotApiProvider) {
        // Each assert guards one provider but fires only when Java assertions are enabled; with
        // them off, a null provider is stored and the failure surfaces only when injectMembers
        // calls it.
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert credentialStoreProvider != null;
        this.credentialStoreProvider = credentialStoreProvider;
        assert loginManagerProvider != null;
        this.loginManagerProvider = loginManagerProvider;
        assert hotspotApiProvider != null;
        this.hotspotApiProvider = hotspotApiProvider;
    }

    /**
     * Static factory with the constructor's parameter order; it returns the MembersInjector
     * interface type rather than this class.
     */
    public static MembersInjector<NetworkScanReceiver> create(Provider<Preferences> preferencesProvider, Provider<CredentialStore> credentialStoreProvider,
                                                              Provider<WisprLoginManager> loginManagerProvider, Provider<HotspotApi> hotspotApiProvider) {
        return new NetworkScanReceiverMembersInjector(preferencesProvider, credentialStoreProvider, loginManagerProvider, hotspotApiProvider);
    }

    @Override
    public void injectMembers(NetworkScanReceiver instance) {
        // A null receiver is rejected with a NullPointerException before any provider is asked for
        // a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every provider is called again on each injection, so whether receivers share objects
        // depends on each provider's binding.
        instance.preferences = preferencesProvider.get();
        instance.credentialStore = credentialStoreProvider.get();
        instance.loginManager = loginManagerProvider.get();
        instance.hotspotApi = hotspotApiProvider.get();
    }
}
