/*
 * Declares the members-injection entry points of the component: fifteen inject overloads, one per
 * target type. A caller passes itself to the overload for its type, and the component fills that
 * object's injectable members. The overload is chosen by the argument's static type at compile
 * time.
 */
package nl.briberel.hotspot.di;

import nl.briberel.hotspot.KpnApplication;
import nl.briberel.hotspot.MainActivity;
import nl.briberel.hotspot.automaticconnect.WISPrLoggerService;
import nl.briberel.hotspot.automaticconnect.receiver.NetworkConnectivityReceiver;
import nl.briberel.hotspot.automaticconnect.receiver.NetworkScanReceiver;
import nl.briberel.hotspot.login.LoginActivity;
import nl.briberel.hotspot.login.customview.LoginFormView;
import nl.briberel.hotspot.map.CustomMapFragment;
import nl.briberel.hotspot.map.customview.HotspotDetailView;
import nl.briberel.hotspot.presentationflow.PresentationFlowActivity;
import nl.briberel.hotspot.search.SearchActivity;
import nl.briberel.hotspot.settings.SettingsActivity;
import nl.briberel.hotspot.settings.account.AccountOverviewActivity;
import nl.briberel.hotspot.settings.connection.ConnectionSettingsActivity;
import nl.briberel.hotspot.settings.customview.CheckableSettingView;

/**
 * The injection targets of the application component.
 */
public interface AppInjector {
	/**
	 * A subclass passed through its parent's overload gets only the parent's members filled,
	 * because overload choice is fixed at compile time and not by the runtime class.
	 */
	void inject(KpnApplication kpnApplication);

	void inject(MainActivity mainActivity);

	void inject(WISPrLoggerService WIsPrLoggerService);

	void inject(NetworkConnectivityReceiver networkConnectivityReceiver);

	void inject(NetworkScanReceiver networkScanReceiver);

	void inject(LoginActivity loginActivity);

	void inject(LoginFormView loginFormView);

	void inject(CustomMapFragment customMapFragment);

	void inject(HotspotDetailView hotspotDetailView);

	void inject(PresentationFlowActivity presentationFlowActivity);

	void inject(SearchActivity searchActivity);

	void inject(SettingsActivity settingsActivity);

	void inject(AccountOverviewActivity accountOverviewActivity);

	void inject(ConnectionSettingsActivity connectionSettingsActivity);

	void inject(CheckableSettingView checkableSettingView);
}
