/*
 * Talks to the remote HotspotApi: syncHotspots downloads all locations, replaces the cached set in
 * DBHelper and records a sync timestamp, and checkCredentials probes an authenticated endpoint
 * with HTTP Basic credentials. Neither method returns a result; progress, success and failure are
 * posted to the Otto bus, with LoadingEvent(true) and LoadingEvent(false) bracketing a sync.
 */
package nl.briberel.hotspot.presenter.sync;

import android.util.Base64;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;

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
    private com.squareup.otto.Bus eventBus = null;
    private Preferences settings = null;

    public WifiSyncPresenter(HotspotApi api, DBHelper database, com.squareup.otto.Bus eventBus, Preferences settings) {
        this.api = api;
        this.database = database;
        this.eventBus = eventBus;
        this.settings = settings;
    }

    @Override
    public void syncHotspots() {
        // Posted synchronously on the caller's thread before the request starts, and paired with
        // LoadingEvent(false) in both onCompleted and onError.
        eventBus.post(new Events.LoadingEvent(true));

        api.getLocations()
                .flatMap(new Func1<List<? extends Hotspot>, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(List<? extends Hotspot> hotspots) {
                        // Chaining the replacement through flatMap makes the sync complete only
                        // after the database write completes; a database error reaches onError
                        // just like a network error.
                        return database.replaceAllHotspots(hotspots);
                    }
                })
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        eventBus.post(new Events.LoadingEvent(false));
                        eventBus.post(new Events.HotspotListSavedEvent());
                        // The timestamp is written only after a successful replacement and after
                        // both events are posted; a failed sync leaves the previous timestamp in
                        // place.
                        settings.setHotspotTimestamp(System.currentTimeMillis());
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error(LOG_TAG, e.getMessage());

                        eventBus.post(new Events.LoadingEvent(false));
                        eventBus.post(new Events.ErrorEvent(e));
                    }

                    @Override
                    public void onNext(Void obj) {}
                });
    }

    /*
     * Checks the credentials against the wifi services endpoint using basic authentication
     */
    @Override
    public void checkCredentials(String username, String password) {
        // For username "a" and password "b" the header becomes "Basic YTpi" from "a:b"; NO_WRAP
        // keeps a newline out of the header, and getBytes() uses the platform default charset.
        String encodedString = Base64.encodeToString((username + ":" + password).getBytes(), Base64.NO_WRAP);
        // The username is substituted verbatim into the bracketed placeholder in the path.
        String url = "https://api.hotspot-provider.example/users/[fon-username]/wifiservices".replace("[fon-username]", username);

        api.getWithAuthorization(url, "Basic " + encodedString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onNext(ResponseBody obj) { eventBus.post(new Events.PreAuthenticationSucceededEvent()); }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        // Retrofit's RxJava adapter reports a non-2xx response as HttpException,
                        // whose status code is forwarded; any other failure gives the generic
                        // error event.
                        if (e instanceof HttpException) {
                            eventBus.post(new Events.PreAuthenticationHttpErrorEvent(((HttpException) e).code()));
                        } else {
                            eventBus.post(new Events.PreAuthenticationErrorEvent());
                        }
                    }
                });
    }
}
