/*
 * Fills the injectable fields of a CustomMapFragment from three providers. The constructor or
 * create stores the providers. Each injectMembers call then passes the bus provider to
 * FragmentMembersInjector.injectTracker and assigns the repository and location tracker from their
 * providers' get() results.
 */
package nl.briberel.hotspot.map;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.squareup.otto.Bus;

import nl.briberel.hotspot.FragmentMembersInjector;
import nl.briberel.hotspot.api.callback.NetworkCallback;
import nl.briberel.hotspot.map.location.LocationProvider;

public final class CustomMapFragmentMembersInjector implements
    MembersInjector<CustomMapFragment> {
  private final Provider<Bus> busProvider;
  private final Provider<NetworkCallback> repositoryProvider;
  private final Provider<LocationProvider> locationProvider;

  public CustomMapFragmentMembersInjector(Provider<Bus> busProvider,
                                          Provider<NetworkCallback> repositoryProvider,
                                          Provider<LocationProvider> locationProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, at get().
    assert busProvider != null;
    this.busProvider = busProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
  }

  public static MembersInjector<CustomMapFragment> create(
      Provider<Bus> busProvider,
      Provider<NetworkCallback> repositoryProvider,
      Provider<LocationProvider> locationProvider) {
      return new CustomMapFragmentMembersInjector(
        busProvider, repositoryProvider, locationProvider);
  }

  @Override
  public void injectMembers(CustomMapFragment instance) {
    // A null fragment is rejected before any provider is touched, so no get() call runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectTracker(instance, busProvider);
    instance.hotspotRepository = repositoryProvider.get();
    instance.locationTracker = locationProvider.get();
  }

}
