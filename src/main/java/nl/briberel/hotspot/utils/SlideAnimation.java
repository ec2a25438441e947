/*
 * Builds 300 ms vertical slide animations measured in multiples of the view's own height.
 * create(0) moves a view from one height below into place, and create(1) moves it from place to
 * one height below; for a 200 px view, 0 goes from +200 to 0. Any other direction returns null.
 */
package nl.briberel.hotspot.utils;

import android.view.animation.TranslateAnimation;

public class SlideAnimation extends TranslateAnimation {

    public SlideAnimation(int fromXType, float fromXValue, int toXType, float toXValue, int fromYType, float fromYValue, int toYType, float toYValue) {
        super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
        setDuration(300);
        // Without fill-after the view jumps back to its layout position when the animation ends.
        setFillAfter(false);
    }

    public static SlideAnimation create(int direction) {

        SlideAnimation animation = null;
        if (direction == 0) {
            // sliding up
            animation = new SlideAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        } else if (direction == 1) {
            // sliding down
            animation = new SlideAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        }

        return animation;
    }
}
