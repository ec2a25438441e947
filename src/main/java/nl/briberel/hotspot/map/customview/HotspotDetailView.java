/*
 * Shows one selected hotspot's name and its walking distance from the user. setUserLocation stores
 * the user's position. setHotspot shows the name and, if that position is known, asks the injected
 * DistanceMatrixClient for the distance, whose answer returns through onDistanceResult. The
 * navigation button reports the hotspot's coordinates to the HotspotDetailListener and records an
 * analytics action.
 */
package nl.briberel.hotspot.map.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adobe.mobile.Analytics;

import java.util.HashMap;

import nl.briberel.hotspot.KpnApplication;
import nl.briberel.hotspot.R;
import nl.briberel.hotspot.api.callback.NetworkCallback;
import nl.briberel.hotspot.map.location.DistanceListener;
import nl.briberel.hotspot.map.location.DistanceMatrixClient;
import nl.briberel.hotspot.model.Hotspot;

public class HotspotDetailView extends LinearLayout implements DistanceListener {

  private static final String TAG = HotspotDetailView.class.getCanonicalName();
  @BindView(R.id.hotspot_name) TextView hotspotName;
  @BindView(R.id.hotspot_distance) TextView hotspotDistance;
  private HotspotDetailListener listener;
  private Hotspot hotspot;
  private Double latitude, longitude;

  NetworkCallback repository;
  DistanceMatrixClient distanceClient;

  public HotspotDetailView(Context context) {
    super(context);
    init();
  }

  public HotspotDetailView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public HotspotDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    if (isInEditMode())
      return;
  }

  /**
   * setHotspot must run after onFinishInflate, since hotspotName and distanceClient are null until
   * binding and injection have run.
   */
  private void refresh() {
    hotspotName.setText(hotspot.getName());
    // The old distance is cleared first, so the previous hotspot's value is not shown while the
    // new request runs.
    hotspotDistance.setText(null);
    if (latitude != null && longitude != null)
      distanceClient.requestDistance(latitude, longitude, hotspot.getLatitude(), hotspot.getLongitude());
  }

  /**
   * Needs setListener and setHotspot to have been called first, because both fields are
   * dereferenced without a check.
   */
  private void openRoute() {
    listener.onRouteRequested(hotspot.getLatitude(), hotspot.getLongitude());

    // Tracking analytics
    HashMap<String, Object> contextData = new HashMap<String, Object>();
    contextData.put("hotspotinteraction", "route tonen");
    Analytics.trackAction("hotspotoverzicht:wifiapp", contextData);
  }

  public void setUserLocation(Double latitude, Double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  /**
   * Example: hotspot A's request is still running when hotspot B is set. A's result then carries
   * A's coordinates, fails the comparison against B and is dropped.
   */
  @Override
  public void onDistanceResult(String distanceText, Double destLat, Double destLng) {
    /* Ignore a result that belongs to a previously shown hotspot */
    if (distanceText != null && hotspot != null &&
            Double.compare(destLat, hotspot.getLatitude()) == 0 &&
            Double.compare(destLng, hotspot.getLongitude()) == 0) {
      hotspotDistance.setText(distanceText);
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Order matters here. Views must be inflated before ButterKnife binds them, and injection must
    // run before distanceClient.setListener, which would otherwise hit a null client.
    inflate(getContext(), R.layout.hotspot_detail_layout, this);
    ButterKnife.bind(this);
    KpnApplication.from(getContext()).getComponent().inject(this);
    distanceClient.setListener(this);
  }

  @OnClick(R.id.navigation) public void onNavigationButtonClick() {
    openRoute();
  }

  public void setHotspot(Hotspot hotspot) {
    this.hotspot = hotspot;
    refresh();
  }

  public void setListener(HotspotDetailListener listener) {
    this.listener = listener;
  }
}
