/*
 * Shows hotspots on a map along with the details of one chosen hotspot. Once getMapAsync delivers
 * the map, onMapReady sets up a ClusterManager with HotspotClusterRenderer and registers this
 * fragment for camera-idle, map-click and cluster-item-click events. Each camera stop asks
 * hotspotRepository for the hotspots inside the visible bounds, and the Otto-subscribed
 * onHotspotListReceived rebuilds every cluster item from the list it receives. The tap handler,
 * showHotspot and the list handler share the selection fields, so a highlight survives a reload.
 * The MapView is driven by this fragment's lifecycle callbacks.
 */
package nl.briberel.hotspot.map;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.adobe.mobile.Analytics;
import com.squareup.otto.Subscribe;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import nl.briberel.hotspot.KpnApplication;
import nl.briberel.hotspot.R;
import nl.briberel.hotspot.TrackedFragment;
import nl.briberel.hotspot.api.callback.NetworkCallback;
import nl.briberel.hotspot.event.Events;
import nl.briberel.hotspot.map.customview.HotspotDetailListener;
import nl.briberel.hotspot.map.customview.HotspotDetailView;
import nl.briberel.hotspot.map.location.LocationProvider;
import nl.briberel.hotspot.model.Hotspot;
import nl.briberel.hotspot.model.HotspotMarker;
import nl.briberel.hotspot.utils.LoadingDialog;
import nl.briberel.hotspot.utils.SlideAnimation;
import nl.briberel.hotspot.utils.SnackbarHelper;

public class CustomMapFragment extends TrackedFragment implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMapClickListener, OnMapReadyCallback, ClusterManager.OnClusterItemClickListener<HotspotMarker>, HotspotDetailListener {

    /**
     * The camera starts here at zoom 8 when the map first appears, before any location or hotspot
     * moves it.
     */
    private static final LatLng defaultCenter = new LatLng(52.34170, 4.88890);

    @BindView(R.id.map_container)
    CoordinatorLayout mapContainer;

    @BindView(R.id.map_view)
    MapView mapView;

    @BindView(R.id.my_location_button)
    FloatingActionButton locationButton;

    @BindView(R.id.hotspot_detail_view)
    HotspotDetailView hotspotDetailView;

    /**
     * This code only calls findHotspotsInArea on it. The hotspot lists shown on the map reach this
     * fragment through onHotspotListReceived.
     */
    @Inject
    NetworkCallback hotspotRepository;

    @Inject
    LocationProvider locationTracker;

    /**
     * Reads the bounds from googleMap, so it works only after onMapReady has set that field.
     */
    private LatLngBounds getVisibleBounds(){
        return googleMap.getProjection().getVisibleRegion().latLngBounds;
    }

    private ProgressDialog progressDialog;

    private Unbinder unbinder;

    private GoogleMap googleMap = null;
    private ClusterManager<HotspotMarker> clusterManager = null;
    private HotspotClusterRenderer clusterRenderer = null;

    /**
     * Selection is kept two ways: selectedItem for a tapped marker, selectedHotspot for one chosen
     * through showHotspot. onHotspotListReceived matches either one against the new list.
     */
    private HotspotMarker selectedItem = null;
    private Hotspot selectedHotspot = null;

    /**
     * Stays true until the first location event, so the camera jumps to the user only once and
     * later updates leave it where the user put it.
     */
    private boolean centerOnFirstLocation = true;

    @OnClick(R.id.my_location_button)
    public void onMyLocationButtonClick() {
        HashMap<String, Object> actionBinding = new HashMap<>();
        actionBinding.put("hotspotinteraction", "centreer kaart");
        Analytics.trackAction("hotspotoverzicht:wifiapp", actionBinding);

        // When no location is known, the tap is only tracked and the camera stays where it is.
        Location location = locationTracker.getLastLocation();

        if(location != null) {
            this.hotspotDetailView.setUserLocation(location.getLatitude(), location.getLongitude());
            this.moveCamera(new LatLng(location.getLatitude(), location.getLongitude()), 15);
        }
    }

    /**
     * The move is instant, with no animation. It still ends in a camera-idle event, which triggers
     * a hotspot query for the new bounds.
     */
    private void moveCamera(LatLng latLng, float zoom) {
        CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(zoom).build();
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    private void enableMyLocation() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationTracker.start();
            locationButton.setVisibility(View.VISIBLE);
            // The map's own my-location layer is shown while its built-in button is hidden, which
            // leaves locationButton as the only recentring control.
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            googleMap.setMyLocationEnabled(true);
        } else {
            // The answer arrives in onRequestPermissionsResult with request code 10, which calls
            // this method again if permission is granted.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10);

        }
    }

    @Override
    public void onCameraIdle() {
        // Passes the south and north latitudes, then the west and east longitudes, of the visible
        // region, in that order.
        hotspotRepository.findHotspotsInArea(
                this.getVisibleBounds().southwest.latitude,
                this.getVisibleBounds().northeast.latitude,
                this.getVisibleBounds().southwest.longitude,
                this.getVisibleBounds().northeast.longitude
        );
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // Starts from defaultCenter at a wide zoom; the camera-idle event that follows runs the
        // first hotspot query.
        moveCamera(defaultCenter, 8);

        clusterManager = new ClusterManager<>(getContext(), googleMap);
        clusterRenderer = new HotspotClusterRenderer(getContext(), this.googleMap, this.clusterManager);
        clusterManager.setRenderer(this.clusterRenderer);

        googleMap.setOnCameraIdleListener(this);
        // Marker clicks go to the ClusterManager, which passes item clicks on to
        // onClusterItemClick once it is registered below.
        googleMap.setOnMarkerClickListener(clusterManager);


        googleMap.setOnMapClickListener(this);
        clusterManager.setOnClusterItemClickListener(this);
        // Needs googleMap to be set, so it cannot run before this callback.
        enableMyLocation();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Clears both kinds of selection and restores the marker icon before sliding the detail
        // view away.
        this.deselectItem(this.selectedItem);
        hideHotspotDetail();
    }

    @Override
    public void onRouteRequested(Double latitude, Double longitude) {
        // Builds a navigation URI in walking mode to the hotspot's coordinates. For example, 52.1
        // and 5.1 give google.navigation:q=52.1,5.1&mode=w.
        String directionsString = "google.navigation:q=" + latitude + "," + longitude + "&mode=w";
        Uri uri = Uri.parse(directionsString);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.google.android.apps.maps");
        // Launches only when an installed app of that package can handle the URI; otherwise the
        // route request does nothing.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * No marker is touched here. The camera move leads to a new query, and onHotspotListReceived
     * finds this hotspot by id in the result, marks it selected and opens the detail view.
     */
    public void showHotspot(Hotspot hotspot) {
        selectedItem = null;
        selectedHotspot = hotspot;

        moveCamera(new LatLng(hotspot.getLatitude(), hotspot.getLongitude()), 15);
    }

    @Override
    public boolean onClusterItemClick(HotspotMarker hotspotMarker) {
        // Restores the previously selected marker's icon first, so only one marker at a time shows
        // the active icon.
        this.deselectItem(selectedItem);

        Marker marker = clusterRenderer.getMarker(hotspotMarker);
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_active));

        selectedItem = hotspotMarker;
        showHotspotDetail(hotspotMarker.getHotspot());
        // Returning true consumes the click, so the map skips its default marker behaviour of
        // centring and opening an info window.
        return true;
    }

    private void showHotspotDetail(Hotspot hotspot) {
        hotspotDetailView.setHotspot(hotspot);
        // Animates only when the panel is hidden, so tapping another marker while it is open just
        // swaps its content.
        if(hotspotDetailView.getVisibility() == View.GONE) {
            hotspotDetailView.startAnimation(SlideAnimation.create(0));
            hotspotDetailView.setVisibility(View.VISIBLE);
        }
    }

    private void hideHotspotDetail() {
        // Hiding a panel that is already gone does nothing, so repeated map taps do not replay the
        // animation.
        if(hotspotDetailView.getVisibility() == View.VISIBLE) {
            hotspotDetailView.startAnimation(SlideAnimation.create(1));
            hotspotDetailView.setVisibility(View.GONE);
        }
    }

    private void deselectItem(HotspotMarker hotspotMarker) {
        if (hotspotMarker != null) {
            Marker m = clusterRenderer.getMarker(hotspotMarker);
            if (m != null) {
                m.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker));
                selectedItem = null;
            }
        }
        // selectedHotspot is cleared in every case, so any deselection also cancels a pending
        // showHotspot selection.
        selectedHotspot = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onViewCreated and onMapReady use hotspotRepository
        // and locationTracker.
        KpnApplication.from(getContext()).getComponent().inject(this);
        progressDialog = new LoadingDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // MapView needs each lifecycle call passed on from the fragment. onResume, onPause,
        // onLowMemory and onSaveInstanceState below do the same.
        mapView.onDestroy();
        unbinder.unbind();
        locationTracker.disconnect();
    }

    @Subscribe
    public void onHotspotListFailed(Events.ErrorEvent event) {
        // Only reports the failure in a snackbar; the markers already on the map stay.
        new SnackbarHelper(getContext(), mapContainer, getString(R.string.error_message_downloading_hotspot_list), Snackbar.LENGTH_LONG).show();
    }

    @Subscribe
    public void onHotspotListSaved(Events.HotspotListSavedEvent event) {
        // A newly saved list triggers the same query as a camera stop, so the visible area is
        // refreshed from it.
        hotspotRepository.findHotspotsInArea(
                this.getVisibleBounds().southwest.latitude,
                this.getVisibleBounds().northeast.latitude,
                this.getVisibleBounds().southwest.longitude,
                this.getVisibleBounds().northeast.longitude
        );
    }

    @Subscribe
    public void onHotspotListReceived(Events.HotspotListEvent event) {
        for (Marker marker : clusterManager.getMarkerCollection().getMarkers()) {
            marker.remove();
        }

        List<HotspotMarker> markerList = new ArrayList<>();

        for (Hotspot hotspot : event.getHotspots()) {
            HotspotMarker marker = new HotspotMarker(hotspot);
            // A new marker counts as the selection when it sits at the tapped marker's position or
            // carries the id passed to showHotspot. && binds tighter than ||, so each pair is
            // tested on its own.
            if (selectedItem != null && selectedItem.getPosition().equals(marker.getPosition()) || selectedHotspot != null && selectedHotspot.getId().equals(hotspot.getId())) {
                marker.setSelected(true);
                // Points selectedItem at the new object, because the old marker objects are
                // dropped by clearItems below.
                this.selectedItem = marker;
                // Only a showHotspot selection opens the detail view here; a tapped selection
                // opened it in onClusterItemClick.
                if (selectedHotspot != null) {
                    showHotspotDetail(hotspot);
                }
            }
            markerList.add(marker);
        }

        // The items are replaced in full and cluster() redraws them, so the renderer rebuilds
        // every marker and reads isSelected again.
        clusterManager.clearItems();
        clusterManager.addItems(markerList);
        clusterManager.cluster();
    }

    @Subscribe
    public void onLoaderAction(Events.LoadingEvent event) {
        // The dialog shows while the event reports loading and closes otherwise.
        if (event.isLoading())
            progressDialog.show();
        else
            progressDialog.dismiss();
    }

    @Subscribe
    public void onLocationChanged(Events.LocationEvent event) {
        // The detail view gets every location update, while the camera follows only the first one.
        this.hotspotDetailView.setUserLocation(event.getLocation().getLatitude(), event.getLocation().getLongitude());
        if(centerOnFirstLocation) {
            moveCamera(new LatLng(event.getLocation().getLatitude(), event.getLocation().getLongitude()), 15);
            centerOnFirstLocation = false;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        locationTracker.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 10 matches the request made in enableMyLocation.
        switch (requestCode) {
            case 10:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    enableMyLocation();
                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();

        locationTracker.start();
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        // The map state goes into its own nested bundle under MAP_VIEW_SAVE_STATE, which
        // onViewCreated reads back.
        Bundle mapViewSaveState = new Bundle(out);
        mapView.onSaveInstanceState(mapViewSaveState);
        out.putBundle("MAP_VIEW_SAVE_STATE", mapViewSaveState);
        super.onSaveInstanceState(out);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);

        // On a fresh start there is no saved state, so MapView.onCreate receives null.
        Bundle mapViewSaveState = (savedInstanceState != null) ? savedInstanceState.getBundle("MAP_VIEW_SAVE_STATE") : null;
        mapView.onCreate(mapViewSaveState);
        // getMapAsync calls onMapReady later, so googleMap stays null until then and nothing above
        // may use it.
        mapView.getMapAsync(this);

        // Route requests from the detail view come back to onRouteRequested.
        hotspotDetailView.setListener(this);
    }
}
