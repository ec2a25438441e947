/*
 * Moves a FloatingActionButton up out of the way of a HotspotDetailView inside a
 * CoordinatorLayout. layoutDependsOn registers each HotspotDetailView as a dependency; when one
 * changes or is removed, animateOffset recomputes the wanted translation from the overlapping
 * detail views and applies it only if it differs from the value stored in offset. The child is
 * cast to FloatingActionButton in each callback, so the behavior fits only that view type.
 */
package nl.briberel.hotspot.utils;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import nl.briberel.hotspot.map.customview.HotspotDetailView;

public class CoordinatorLayoutBehavior extends CoordinatorLayout.Behavior {

    /**
     * Last translationY applied to the child; it starts at 0, matching an unmoved view.
     */
    private float offset;

    public CoordinatorLayoutBehavior() {
        super();
    }

    /**
     * CoordinatorLayout needs this (Context, AttributeSet) form to create the behavior when it is
     * named in a layout attribute; the arguments are not used.
     */
    public CoordinatorLayoutBehavior(Context c, AttributeSet attrs) {
        super();
    }

    /**
     * Starts at 0 and keeps the lowest ViewCompat.getTranslationY(dependency) minus height over the
     * HotspotDetailView entries that pass parent.doViewsOverlap. The result is never positive.
     * Example: a value of 100 with a height of 300 gives -200.
     */
    private float computeOffset(CoordinatorLayout parent, View child) {
        float minOffset = 0.0f;
        final List<View> dependencies = parent.getDependencies(child);
        for (int i = 0, z = dependencies.size(); i < z; i++) {
            final View dependency = dependencies.get(i);
            if (dependency instanceof HotspotDetailView &&
                    parent.doViewsOverlap(child, dependency)) {
                minOffset = Math.min(minOffset, ViewCompat.getTranslationY(dependency)
                        - dependency.getHeight());
            }
        }
        return minOffset;
    }

    private void animateOffset(CoordinatorLayout parent, View child,
                               View dependency) {
        final float offset = computeOffset(parent, child);
        if (offset != this.offset) {
            // Stops any running translation animation so it cannot overwrite the new value once it
            // finishes.
            ViewCompat.animate(child).cancel();
            // A change of exactly the dependency's height, such as 0 to -300 with a 300 px view,
            // takes the ViewCompat.animate path. Any other change goes through
            // ViewCompat.setTranslationY.
            if (Math.abs(offset - this.offset) == dependency.getHeight()) {
                ViewCompat.animate(child).translationY(offset).setListener(null);
            } else {
                ViewCompat.setTranslationY(child, offset);
            }
            // Recorded on the animated path too, so a repeat call with the same offset does
            // nothing while the animation is still running.
            this.offset = offset;
        }
    }

    public boolean isHotspotDependency(CoordinatorLayout parent,
                                       FloatingActionButton child, View dependency) {
        return dependency instanceof HotspotDetailView;
    }

    public boolean applyOffsetIfHotspot(CoordinatorLayout parent,
                                        FloatingActionButton child, View dependency) {
        if (dependency instanceof HotspotDetailView) {
            animateOffset(parent, child, dependency);
        }
        // Always false, telling CoordinatorLayout that the child's size and position did not
        // change; the move is made through translation.
        return false;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return isHotspotDependency(parent, (FloatingActionButton) child, dependency);
    }

    public void applyOffset(CoordinatorLayout parent,
                            FloatingActionButton child, View dependency) {

        if (dependency instanceof HotspotDetailView) {
            animateOffset(parent, child, dependency);
        }
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return applyOffsetIfHotspot(parent, (FloatingActionButton) child, dependency);
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        // Runs the same recomputation as a change, so the result depends only on which overlapping
        // detail views the parent still reports.
        applyOffset(parent, (FloatingActionButton) child, dependency);
    }
}
