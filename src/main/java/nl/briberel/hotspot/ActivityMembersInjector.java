package nl.briberel.hotspot;

import com.c.a.b_2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityMembersInjector implements MembersInjector<TrackedActivity> {
    private Provider<b_2> appUtilsProvider;

    /**
     * Fills tracker from any provider without needing an injector instance.
     */
    public static void injectTracker(TrackedActivity instance, Provider<b_2> provider) {
        instance.tracker = provider.get();
    }

    @Override
    public void injectMembers(TrackedActivity instance) {
        // Rejects null up front rather than failing on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.tracker = appUtilsProvider.get();
    }
}
