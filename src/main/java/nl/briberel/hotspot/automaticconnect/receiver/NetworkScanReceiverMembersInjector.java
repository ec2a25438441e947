package nl.briberel.hotspot.automaticconnect.receiver;

import javax.inject.Provider;

import dagger.MembersInjector;
import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.api.HotspotApi;
import nl.briberel.hotspot.automaticconnect.api.WisprLoginManager;
import nl.briberel.hotspot.credentials.CredentialStore;

/**
 * Fills the four fields NetworkScanReceiver reads. wifiStateChecker is a CredentialStore and
 * connectionMonitor is a WisprLoginManager, despite their names.
 */
public final class NetworkScanReceiverMembersInjector implements MembersInjector<NetworkScanReceiver> {
    private final Provider<Preferences> preferencesProvider;
    private final Provider<CredentialStore> wifiStateCheckerProvider;
    private final Provider<WisprLoginManager> connectionMonitorProvider;
    private final Provider<HotspotApi> hotspotApiProvider;

    public NetworkScanReceiverMembersInjector(Provider<Preferences> preferencesProvider, Provider<CredentialStore> wifiStateCheckerProvider, Provider<WisprLoginManager> connectionMonitorProvider,
                                              Provider<HotspotApi> hotspotApiProvider) {
        // Asserts run only when assertions are enabled; otherwise a null provider surfaces later,
        // in injectMembers.
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert wifiStateCheckerProvider != null;
        this.wifiStateCheckerProvider = wifiStateCheckerProvider;
        assert connectionMonitorProvider != null;
        this.connectionMonitorProvider = connectionMonitorProvider;
        assert hotspotApiProvider != null;
        this.hotspotApiProvider = hotspotApiProvider;
    }

    public static MembersInjector<NetworkScanReceiver> create(Provider<Preferences> preferencesProvider, Provider<CredentialStore> wifiStateCheckerProvider,
                                                              Provider<WisprLoginManager> connectionMonitorProvider, Provider<HotspotApi> hotspotApiProvider) {
        return new NetworkScanReceiverMembersInjector(preferencesProvider, wifiStateCheckerProvider, connectionMonitorProvider, hotspotApiProvider);
    }

    @Override
    public void injectMembers(NetworkScanReceiver instance) {
        // A null instance is rejected before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider's get() is called once per injection, in this order.
        instance.preferences = preferencesProvider.get();
        instance.wifiStateChecker = wifiStateCheckerProvider.get();
        instance.connectionMonitor = connectionMonitorProvider.get();
        instance.hotspotApi = hotspotApiProvider.get();
    }
}
