/*
 * Asks the Google Distance Matrix web service for the walking distance between two coordinates and
 * passes the result text to one registered DistanceListener. requestDistance builds the request
 * and runs it on an io scheduler. It delivers onNext on the Android main thread, so the listener
 * may update views directly.
 */
package nl.briberel.hotspot.map.location;

import android.content.Context;

import rx.Subscriber;

import nl.briberel.hotspot.R;
import nl.briberel.hotspot.api.HotspotApi;
import nl.briberel.hotspot.model.distancematrix.DistanceMatrixResponse;
import nl.briberel.hotspot.utils.AppLog;

public class DistanceMatrixClient {

  private static final String TAG = DistanceMatrixClient.class.getCanonicalName();
  private Context context = null;
  private HotspotApi distanceApi = null;
  private DistanceListener listener = null;

  public DistanceMatrixClient(Context context, HotspotApi distanceApi) {
    this.context = context;
    this.distanceApi = distanceApi;
  }

  public void requestDistance(double origLat, double origLng, final double destLat, final double destLng) {
    // The key is read from a string resource through context, and mode=walking fixes the travel
    // mode for every request.
    String url = "https://maps.googleapis.com/maps/api/distancematrix/json?origins="
        + origLat+","+origLng+"&destinations="+destLat+","+destLng
        + "&mode=walking&key=" + context.getString(R.string.map_key_distance);

    distanceApi.getDistanceMatrix(url)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(rx.schedulers.Schedulers.io())
            .subscribe(new Subscriber<DistanceMatrixResponse>() {

              // completed
              @Override
              public void onCompleted() {

              }

              // error
              @Override
              public void onError(Throwable e) {
                // Failures are only logged and the listener gets no callback, so the view keeps
                // its cleared distance.
                AppLog.error(TAG, e.getMessage());
              }

              // result
              @Override
              public void onNext(DistanceMatrixResponse r) {
                // destLat and destLng are this request's captured values, which lets the listener
                // tell which destination a late response belongs to.
                if (listener != null)
                  listener.onDistanceResult(r.getDistanceText(), destLat, destLng);
                else
                  AppLog.error(TAG, "You should set a listener before being able to use it");
              }
            });
  }

  public void setListener(DistanceListener listener) {
    this.listener = listener;
  }
}
