/*
 * Binds SplashActivity's wifi field to the TextView with id wifi, and unbind clears that field and
 * its reference to the activity.
 */
package nl.briberel.hotspot;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {

    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;
        // Fails with a message naming the field if the view is absent or not a TextView.
        target.wifi = Utils.findRequiredViewAsType(source, R.id.wifi, "field 'wifi'", TextView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // Unbinding twice throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wifi = null;

    }

}
