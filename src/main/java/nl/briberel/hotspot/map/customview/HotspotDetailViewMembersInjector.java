/*
 * Assigns a HotspotDetailView's distanceClient and repository fields from two providers, reading
 * each provider once per injectMembers call.
 */
package nl.briberel.hotspot.map.customview;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.briberel.hotspot.api.callback.NetworkCallback;
import nl.briberel.hotspot.map.location.DistanceMatrixClient;

public final class HotspotDetailViewMembersInjector implements
    MembersInjector<HotspotDetailView> {
  private final Provider<DistanceMatrixClient> distanceClientProvider;
  private final Provider<NetworkCallback> repositoryProvider;

  public HotspotDetailViewMembersInjector(
      Provider<DistanceMatrixClient> distanceClientProvider, Provider<NetworkCallback> repositoryProvider) {
    // The asserts take effect only with assertions enabled; without them a null provider is kept
    // and fails at get().
    assert distanceClientProvider != null;
    this.distanceClientProvider = distanceClientProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<HotspotDetailView> create(
      Provider<DistanceMatrixClient> distanceClientProvider, Provider<NetworkCallback> repositoryProvider) {
      return new HotspotDetailViewMembersInjector(distanceClientProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(HotspotDetailView instance) {
    // A null view is rejected with a NullPointerException before either provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The view's onFinishInflate relies on distanceClient being set here before it registers
    // itself as the client's listener.
    instance.distanceClient = distanceClientProvider.get();
    instance.repository = repositoryProvider.get();
  }

}
