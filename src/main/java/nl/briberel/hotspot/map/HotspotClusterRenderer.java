/*
 * Draws the hotspot map's markers for the cluster library. A single hotspot gets a normal or an
 * active pin depending on its selected flag. A group gets a copy of the group bitmap with a size
 * label painted in its centre. The group bitmap is decoded once in the constructor and copied for
 * each cluster, so the shared original is never drawn on. Groups of five or fewer hotspots are
 * drawn as separate pins.
 */
package nl.briberel.hotspot.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import nl.briberel.hotspot.R;
import nl.briberel.hotspot.model.HotspotMarker;

public class HotspotClusterRenderer extends DefaultClusterRenderer<HotspotMarker> {
    private Context context;
    private Bitmap groupIcon;

    public HotspotClusterRenderer(Context context, GoogleMap map, ClusterManager<HotspotMarker> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
        this.groupIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.marker_grouped);
    }

    private Bitmap createClusterIcon(String text) {
        // The decoded resource may be immutable, so the text is drawn on a mutable ARGB_8888 copy,
        // which leaves the original unchanged for the next cluster.
        Bitmap bitmap = this.groupIcon.copy(Bitmap.Config.ARGB_8888, true);

        TextPaint paint = new TextPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(this.context, R.color.kpnGreen));
        paint.setTextSize(this.context.getResources().getDimensionPixelSize(R.dimen.normal_size));
        paint.setTextAlign(Paint.Align.CENTER);

        Canvas canvas = new Canvas(bitmap);
        // Centres the text vertically. Because ascent is negative, subtracting the mean of descent
        // and ascent moves the baseline down. With a height of 40, ascent −15 and descent 5, y is
        // 20 − (−10)/2 = 25. The height is halved as an int, so a height of 41 also gives 20.
        float y = bitmap.getHeight() / 2 - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(text, (bitmap.getWidth() / 2), y, paint);

        return bitmap;
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<HotspotMarker> cluster, MarkerOptions markerOptions) {
        super.onBeforeClusterRendered(cluster, markerOptions);

        String groupSize;
        // Values of cluster.getSize() up to 10 are shown as they are, and larger ones are rounded down
        // to a bucket. For example, 35 shows "20+", 150 shows "100+", and 1000 or more shows
        // "1000+".
        if (cluster.getSize() <= 10) {
            groupSize = String.valueOf(cluster.getSize());
        } else if (cluster.getSize() < 20) {
            groupSize = "10+";
        } else if (cluster.getSize() < 50) {
            groupSize = "20+";
        } else if (cluster.getSize() < 100) {
            groupSize = "50+";
        } else if (cluster.getSize() < 200) {
            groupSize = "100+";
        } else if (cluster.getSize() < 500) {
            groupSize = "200+";
        } else if (cluster.getSize() < 1000) {
            groupSize = "500+";
        } else {
            groupSize = "1000+";
        }

        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createClusterIcon(groupSize)));
    }

    @Override
    protected void onBeforeClusterItemRendered(HotspotMarker item, MarkerOptions markerOptions) {
        // The icon follows isSelected, so a marker redrawn after onHotspotListReceived keeps its
        // highlight.
        if (item.isSelected())
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_active));
        else
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker));

        // Puts the point at half the icon's width and 83% of its height on the hotspot's position.
        markerOptions.anchor(0.5f, 0.83f).visible(true);
        super.onBeforeClusterItemRendered(item, markerOptions);
    }

    // Only groups of more than five hotspots are drawn as a cluster.
    @Override
    protected boolean shouldRenderAsCluster(Cluster cluster) {
        return cluster.getSize() > 5;
    }
}
