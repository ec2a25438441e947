package nl.briberel.hotspot.presenter.sync;

import android.util.Base64;

import c.ab;

import e.a.a.b_2;
import f.c.e_2;
import f.c_2;
import f.i_2;

import java.util.List;

import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.api.HotspotApi;
import nl.briberel.hotspot.api.callback.ConnectionCallback;
import nl.briberel.hotspot.event.Events;
import nl.briberel.hotspot.model.Hotspot;
import nl.briberel.hotspot.model.helper.DBHelper;
import nl.briberel.hotspot.utils.AppLog;

/**
 * Presenter that downloads hotspot information from the api and stores this information into the local cache.
 * After the handling is complete the result of the operation will be posted to the event bus.
 */
public class WifiSyncPresenter implements ConnectionCallback {

    private static final String LOG_TAG = WifiSyncPresenter.class.getCanonicalName();

    private HotspotApi api = null;
    private DBHelper database = null;
    private com.c.a.b_2 eventBus = null;
    private Preferences settings = null;

    public WifiSyncPresenter(HotspotApi api, DBHelper database, com.c.a.b_2 eventBus, Preferences settings) {
        this.api = api;
        this.database = database;
        this.eventBus = eventBus;
        this.settings = settings;
    }

    @Override
    public void onConnected() {
        eventBus.c(new Events.WifiStateEvent(true));

        api.getLocations()
                .a(new e_2<List<? extends Hotspot>, c_2<Void>>() {
                    @Override
                    public c_2<Void> a(List<? extends Hotspot> hotspots) {
                        return database.replaceAllHotspots(hotspots);
                    }
                })
                .a(f.g.a_2.b())
                .b(f.g.a_2.b())
                .b(new i_2<Void>() {
                    @Override
                    public void j_() {
                        eventBus.c(new Events.WifiStateEvent(false));
                        eventBus.c(new Events.ConnectionLostEvent());
                        settings.setLastSyncTime(System.currentTimeMillis());
                    }

                    @Override
                    public void a(Throwable e) {
                        AppLog.error(LOG_TAG, e.getMessage());

                        eventBus.c(new Events.WifiStateEvent(false));
                        eventBus.c(new Events.ErrorEvent(e));
                    }

                    @Override
                    public void a(Void obj) {}
                });
    }

    /*
     * Checks the credentials against the wifi services endpoint using basic authentication
     */
    @Override
    public void onLogin(String username, String password) {
        String encodedString = Base64.encodeToString((username + ":" + password).getBytes(), Base64.NO_WRAP);
        String url = "https://api.hotspot-provider.example/users/[fon-username]/wifiservices".replace("[fon-username]", username);

        api.getWithAuthorization(url, "Basic " + encodedString)
                .b(f.g.a_2.b())
                .a(f.a.b.a_2.a())
                .b(new i_2<ab>() {
                    @Override
                    public void j_() { }

                    @Override
                    public void a(ab obj) { eventBus.c(new Events.ScanFinishedEvent()); }

                    @Override
                    public void a(Throwable e) {
                        e.printStackTrace();

                        if (e instanceof b_2) {
                            int result = ((b_2) e).a();
                            eventBus.c(new Events.CountEvent(result));
                        } else {
                            eventBus.c(new Events.ScanStartedEvent());
                        }
                    }
                });
    }
}
