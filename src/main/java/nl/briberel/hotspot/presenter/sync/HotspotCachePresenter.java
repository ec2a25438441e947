/*
 * Serves map-area lookups and recent-flag updates from the local DBHelper, running each database
 * Observable on the io scheduler and observing on the Android main thread. An area lookup first
 * asks the database whether it holds any hotspots and consults Preferences for expiry, delegating
 * to the ConnectionCallback's syncHotspots rather than querying when needed. Lookup results and
 * failures reach listeners only as Otto bus events, while the recent-flag updates report nothing
 * beyond logged errors.
 */
package nl.briberel.hotspot.presenter.sync;

import com.squareup.otto.Bus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;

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
    private Bus eventBus = null;
    private ConnectionCallback presenter = null;
    private DBHelper database = null;
    private Preferences settings = null;

    public HotspotCachePresenter(HotspotApi api, DBHelper database, Bus eventBus, ConnectionCallback presenter, Preferences settings) {
        this.api = api;
        this.database = database;
        this.eventBus = eventBus;
        this.presenter = presenter;
        this.settings = settings;
    }

    @Override
    public void resetRecent() {
        // Fire-and-forget: success is ignored and a failure is only logged, with no event posted;
        // setRecent below behaves the same way.
        database.resetRecent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override public void onCompleted() {}
                    @Override public void onNext(Void obj) {}

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error(LOG_TAG, e.getMessage());
                    }
                });
    }

    @Override
    public void setRecent(final int hotspotId, boolean recent) {
        database.setRecentById(hotspotId, recent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override public void onCompleted() {}
                    @Override public void onNext(Void obj) {}

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error(LOG_TAG, e.getMessage());
                    }
                });
    }

    @Override
    public void findHotspotsInArea(final Double minLatitude, final Double maxLatitude, final Double minLongitude, final Double maxLongitude) {
        // hasNoHotspots runs first and its Boolean decides between querying the area and starting
        // a sync.
        database.hasNoHotspots()
                .flatMap(new Func1<Boolean, Observable<List<Hotspot>>>() {
                    @Override
                    public Observable<List<Hotspot>> call(Boolean noHotspots) {
                        Observable<List<Hotspot>> result;

                        // On the sync path Observable.empty() completes without onNext, so no
                        // HotspotListEvent is posted for this call and a later lookup is needed
                        // for the list; syncHotspots is invoked on the io thread that runs this
                        // flatMap.
                        if (noHotspots || settings.isHotspotExpired()) {
                            presenter.syncHotspots();
                            result = Observable.empty();
                        } else result = database.findHotspotsInArea(minLatitude, maxLatitude, minLongitude, maxLongitude);

                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Hotspot>>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onNext(List<Hotspot> obj) {
                        // One event per emission, carrying the database rows inside the given
                        // latitude and longitude bounds.
                        eventBus.post(new Events.HotspotListEvent(obj));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from either the emptiness check or the area query end here and
                        // are both logged and posted as ErrorEvent.
                        AppLog.error(LOG_TAG, e.getMessage());
                        eventBus.post(new Events.ErrorEvent(e));
                    }
                });
    }
}
