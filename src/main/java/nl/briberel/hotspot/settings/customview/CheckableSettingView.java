/*
 * Shows one labeled on/off setting row. onFinishInflate inflates the row layout and binds label
 * and switchButton; setup then fills the label, sets the switch and attaches a change handler. The
 * checked field mirrors the switch: each state change stores the new value and reports the row's
 * key to the SettingChangeListener, which can read the value back through isChecked.
 * onFinishInflate runs only when the view comes from XML, so a view built with the one-argument
 * constructor keeps null views and setup would fail on it.
 */
package nl.briberel.hotspot.settings.customview;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import nl.briberel.hotspot.KpnApplication;
import nl.briberel.hotspot.R;

public class CheckableSettingView extends LinearLayout {

    @BindView(R.id.label) TextView label;
    @BindView(R.id.switch_button) SwitchCompat switchButton;
    private boolean checked;
    private SettingChangeListener listener;
    private String key;

    public CheckableSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheckableSettingView(Context context) {
        super(context);
        init();
    }

    public CheckableSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (isInEditMode()) {
            return;
        }

    }

    /**
     * Sets the switch before attaching the handler, so the initial value does not reach the new
     * listener; calling setup again replaces the handler.
     */
    public void setup(final String key,
                      String text,
                      final boolean checked,
                      final SettingChangeListener listener) {
        this.key = key;
        this.checked = checked;
        this.listener = listener;
        label.setText(text);

        switchButton.setChecked(checked);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Stored before notifying, so a listener that calls isChecked sees the new state.
                CheckableSettingView.this.checked = isChecked;
                listener.onSettingChanged(key);
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The row layout is attached to this view, so the returned view is this; inflating must
        // come before ButterKnife.bind looks up R.id.label and R.id.switch_button.
        final View view = inflate(getContext(), R.layout.row_checkable_setting, this);
        KpnApplication.from(getContext()).getComponent().inject(this);
        ButterKnife.bind(this, view);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // The switch fires its change handler when the state really changes, so after setup this
        // also notifies the listener with the key, as a user toggle would.
        switchButton.setChecked(checked);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            switchButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the switch's space in the row; enabling again only restores its
            // visibility, not the background or label color set here.
            switchButton.setVisibility(View.INVISIBLE);
            this.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getContext(), android.R.color.white));
            label.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(),
                                   R.color.bordersAndInactiveStateColor));
        }
    }

    public interface SettingChangeListener {

        void onSettingChanged(String key);
    }
}
