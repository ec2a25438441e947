/*
 * Wraps a Hotspot as a map cluster item with a fixed position and a selection flag.
 */
package nl.briberel.hotspot.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class HotspotMarker implements ClusterItem {

    private Hotspot hotspot;
    private final LatLng position;
    private boolean selected = false;

    public HotspotMarker(Hotspot hotspot) {
        // The position is taken from the hotspot once, so the marker keeps it. Null coordinates
        // throw here on unboxing.
        position = new LatLng(hotspot.getLatitude(), hotspot.getLongitude());
        this.hotspot = hotspot;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Hotspot getHotspot() {
        return hotspot;
    }

    public boolean isSelected() {
        return selected;
    }
}
