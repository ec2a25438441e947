/*
 * Gives a TrackedActivity its tracker Bus from a provider; injectMembers uses the stored provider
 * and rejects a null activity, while the static injectTracker uses the provider passed in.
 */
package nl.briberel.hotspot;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityMembersInjector implements MembersInjector<TrackedActivity> {
    private final Provider<Bus> appUtilsProvider;

    public ActivityMembersInjector(Provider<Bus> appUtilsProvider) {
        this.appUtilsProvider = appUtilsProvider;
    }

    /**
     * A null instance or provider fails with a NullPointerException when the field is read or set.
     */
    public static void injectTracker(TrackedActivity instance, Provider<Bus> provider) {
        instance.tracker = provider.get();
    }

    @Override
    public void injectMembers(TrackedActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.tracker = appUtilsProvider.get();
    }
}
