/*
 * Binds CustomMapFragment's views. The constructor fills four fields from the source view and
 * sends debounced clicks on the location button to onMyLocationButtonClick. unbind, which the
 * fragment calls in onDestroy, clears those fields and the button's listener.
 */
package nl.briberel.hotspot.map;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import nl.briberel.hotspot.R;
import nl.briberel.hotspot.map.customview.HotspotDetailView;

public class CustomMapFragment_ViewBinding implements Unbinder {
  private CustomMapFragment target;

  private View myLocationButton;

  public CustomMapFragment_ViewBinding(final CustomMapFragment target, View source) {
    this.target = target;

    View view;
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", CoordinatorLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    // The location button is both a field and a click target, so it is fetched once as a plain
    // View and then cast. If the view has the wrong type, the cast fails here with the field named
    // in the message.
    view = Utils.findRequiredView(source, R.id.my_location_button, "field 'locationButton' and method 'onMyLocationButtonClick'");
    target.locationButton = Utils.castView(view, R.id.my_location_button, "field 'locationButton'", FloatingActionButton.class);
    myLocationButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyLocationButtonClick();
      }
    });
    target.hotspotDetailView = Utils.findRequiredViewAsType(source, R.id.hotspot_detail_view, "field 'hotspotDetailView'", HotspotDetailView.class);
  }

  @Override
  public void unbind() {
    CustomMapFragment target = this.target;
    // Throws on a second call, so the fragment may unbind only once for each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapContainer = null;
    target.mapView = null;
    target.locationButton = null;
    target.hotspotDetailView = null;

    myLocationButton.setOnClickListener(null);
    myLocationButton = null;
  }
}
