/*
 * Gives a TrackedFragment its tracker Bus from a provider, either through injectMembers with the
 * provider held since construction or through the static injectTracker with a provider passed per
 * call.
 */
package nl.briberel.hotspot;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link TrackedFragment}.
 */
public final class FragmentMembersInjector implements MembersInjector<TrackedFragment> {
    private final Provider<Bus> appUtilsProvider;

    public FragmentMembersInjector(Provider<Bus> appUtilsProvider) {
        this.appUtilsProvider = appUtilsProvider;
    }

    public static void injectTracker(TrackedFragment instance, Provider<Bus> provider) {
        instance.tracker = provider.get();
    }

    @Override
    public void injectMembers(TrackedFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again, so whether fragments share one Bus depends on the
        // provider.
        instance.tracker = appUtilsProvider.get();
    }
}
