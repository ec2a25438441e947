/*
 * Binds and releases the two views CheckableSettingView needs: the constructor looks each id up in
 * source and casts it into the target's fields, and unbind nulls those fields once.
 */
package nl.briberel.hotspot.settings.customview;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.briberel.hotspot.R;

public class CheckableSettingView_ViewBinding implements Unbinder {

    private CheckableSettingView target;

    public CheckableSettingView_ViewBinding(CheckableSettingView target, View source) {
        this.target = target;

        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'",
                SwitchCompat.class);
    }

    @Override
    public void unbind() {
        CheckableSettingView target = this.target;
        // Clearing target first makes a second unbind throw rather than pass silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.label = null;
        target.switchButton = null;
    }
}
