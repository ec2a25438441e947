/*
 * Connects a HotspotDetailView to its layout. The constructor looks up the name and distance
 * TextViews and routes the navigation button's clicks to onNavigationButtonClick, and unbind
 * undoes all three.
 */
package nl.briberel.hotspot.map.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.briberel.hotspot.R;

public class HotspotDetailView_ViewBinding implements Unbinder {
  private HotspotDetailView target;

  private View navigationView;

  public HotspotDetailView_ViewBinding(final HotspotDetailView target, View source) {
    this.target = target;

    View view;
    target.hotspotName = Utils.findRequiredViewAsType(source, R.id.hotspot_name, "field 'hotspotName'", TextView.class);
    target.hotspotDistance = Utils.findRequiredViewAsType(source, R.id.hotspot_distance, "field 'hotspotDistance'", TextView.class);
    // findRequiredView throws if the id is absent from source, so the layout must contain all
    // three views.
    view = Utils.findRequiredView(source, R.id.navigation, "method 'onNavigationButtonClick'");
    navigationView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession before it calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // click callback
      @Override
      public void doClick(View p0) {
        target.onNavigationButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    HotspotDetailView target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotspotName = null;
    target.hotspotDistance = null;

    navigationView.setOnClickListener(null);
    navigationView = null;
  }
}
