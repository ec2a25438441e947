/*
 * Connects PresentationFlowActivity's annotated fields and click handlers to the views of its
 * layout. The constructor looks up each view by id and fails at once when a required view is
 * absent or of the wrong type. Clicks go through debouncing listeners to the back and next
 * handlers. unbind reverses this by clearing the target's fields and both listeners, and it may be
 * called only once.
 */
package nl.briberel.hotspot.presentationflow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.briberel.hotspot.R;

public class PresentationFlowActivity_ViewBinding implements Unbinder {
  private PresentationFlowActivity target;

  /**
   * Kept so unbind can detach the click listeners; the next button has no matching field on the
   * activity.
   */
  private View navigationBackView;

  private View navigationNextView;

  public PresentationFlowActivity_ViewBinding(final PresentationFlowActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.navigationContainer = Utils.findRequiredViewAsType(source, R.id.navigation_container, "field 'navigationContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.navigation_back, "field 'navigationBack' and method 'onClickNavigationBack'");
    target.navigationBack = Utils.castView(view, R.id.navigation_back, "field 'navigationBack'", LinearLayout.class);
    navigationBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNavigationBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_next, "method 'onClickNavigationNext'");
    navigationNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNavigationNext();
      }
    });
  }

  @Override
  public void unbind() {
    PresentationFlowActivity target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.navigationContainer = null;
    target.navigationBack = null;

    navigationBackView.setOnClickListener(null);
    navigationBackView = null;
    navigationNextView.setOnClickListener(null);
    navigationNextView = null;
  }
}
