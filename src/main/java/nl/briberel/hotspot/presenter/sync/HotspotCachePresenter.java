package nl.briberel.hotspot.presenter.sync;

import com.c.a.b_2;

import f.c.e_2;
import f.c_2;
import f.i_2;

import java.util.List;

import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.api.HotspotApi;
import nl.briberel.hotspot.api.callback.ConnectionCallback;
import nl.briberel.hotspot.api.callback.NetworkCallback;
import nl.briberel.hotspot.event.Events;
import nl.briberel.hotspot.model.Hotspot;
import nl.briberel.hotspot.model.helper.DBHelper;
import nl.briberel.hotspot.utils.AppLog;

/**
 * Presenter that is responsible for handling hotspot database interactions.
 * When the device location changed, an event is posted to the eventBus with hotspots from the given area.
 * An empty or expired cache starts a new synchronisation instead.
 */
public class HotspotCachePresenter implements NetworkCallback {

    private static final String LOG_TAG = HotspotCachePresenter.class.getCanonicalName();

    private HotspotApi api = null;
    private b_2 eventBus = null;
    private ConnectionCallback presenter = null;
    private DBHelper database = null;
    private Preferences settings = null;

    public HotspotCachePresenter(HotspotApi api, DBHelper database, b_2 eventBus, ConnectionCallback presenter, Preferences settings) {
        this.api = api;
        this.database = database;
        this.eventBus = eventBus;
        this.presenter = presenter;
        this.settings = settings;
    }

    @Override
    public void onScanComplete() {
        database.resetRecent()
                .b(f.g.a_2.b())
                .a(f.a.b.a_2.a())
                .b(new i_2<Void>() {
                    @Override public void j_() {}
                    @Override public void a(Void obj) {}

                    @Override
                    public void a(Throwable e) {
                        AppLog.error(LOG_TAG, e.getMessage());
                    }
                });
    }

    @Override
    public void onStateChanged(final int type, boolean connected) {
        database.setRecentById(type, connected)
                .b(f.g.a_2.b())
                .a(f.a.b.a_2.a())
                .b(new i_2<Void>() {
                    @Override public void j_() {}
                    @Override public void a(Void obj) {}

                    @Override
                    public void a(Throwable e) {
                        AppLog.error(LOG_TAG, e.getMessage());
                    }
                });
    }

    @Override
    public void onLocationChanged(final Double x, final Double y, final Double xMax, final Double yMax) {
        database.hasNoHotspots()
                .a(new e_2<Boolean, c_2<List<Hotspot>>>() {
                    @Override
                    public c_2<List<Hotspot>> a(Boolean observable) {
                        c_2<List<Hotspot>> result;

                        if (observable || settings.isHotspotExpired()) {
                            presenter.onConnected();
                            result = c_2.c();
                        } else result = database.findHotspotsInArea(x, y, xMax, yMax);

                        return result;
                    }
                })
                .b(f.g.a_2.b())
                .a(f.a.b.a_2.a())
                .b(new i_2<List<Hotspot>>() {
                    @Override
                    public void j_() {}

                    @Override
                    public void a(List<Hotspot> obj) {
                        eventBus.c(new Events.HotspotListEvent(obj));
                    }

                    @Override
                    public void a(Throwable e) {
                        AppLog.error(LOG_TAG, e.getMessage());
                        eventBus.c(new Events.ErrorEvent(e));
                    }
                });
    }
}
