/*
 * Sets the injected fields of a LoginActivity from two providers. create builds the injector, and
 * injectMembers is then called for each activity instance. The Bus provider goes to the shared
 * activity tracker set-up, and the session listener is written into the package-private
 * sessionManager field.
 */
package nl.briberel.hotspot.login;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import nl.briberel.hotspot.ActivityMembersInjector;
import nl.briberel.hotspot.settings.listener.TypeSelectionListener;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    /**
     * Despite its name, this provider supplies the Bus that is handed to
     * ActivityMembersInjector.injectTracker.
     */
    private final Provider<Bus> presenterProvider;
    private final Provider<TypeSelectionListener> sessionManagerProvider;

    public LoginActivity_MembersInjector(Provider<Bus> presenterProvider,
                                         Provider<TypeSelectionListener> sessionManagerProvider) {
        // These asserts only run when JVM assertions are enabled; otherwise a null provider is
        // stored and fails later at injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<Bus> presenterProvider,
                                                        Provider<TypeSelectionListener> sessionManagerProvider) {
        return new LoginActivity_MembersInjector(presenterProvider, sessionManagerProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        // Rejects a null target before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The Bus provider is passed on to injectTracker; LoginActivity itself only receives
        // sessionManager.
        ActivityMembersInjector.injectTracker(instance, presenterProvider);
        // Each injection calls get() again, so each activity instance receives whatever the
        // binding supplies at that moment.
        instance.sessionManager = sessionManagerProvider.get();
    }
}
