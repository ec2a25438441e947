/*
 * ButterKnife binding for ConnectionSettingsActivity. The constructor finds seven required views
 * in source and stores them in the activity's fields, and unbind nulls the same fields so the
 * activity stops referencing the view tree. No click listeners are attached here; row changes
 * reach the activity through the listener passed to CheckableSettingView.setup.
 */
package nl.briberel.hotspot.settings.connection;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.briberel.hotspot.R;
import nl.briberel.hotspot.settings.customview.CheckableSettingView;

public class ConnectionSettingsActivity_ViewBinding implements Unbinder {
  private ConnectionSettingsActivity target;

  public ConnectionSettingsActivity_ViewBinding(ConnectionSettingsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.connectionSettingsAutomaticDescription = Utils.findRequiredViewAsType(source, R.id.connection_settings_automatic_description, "field 'connectionSettingsAutomaticDescription'", TextView.class);
    target.connectionSettingsAutomaticLabel = Utils.findRequiredViewAsType(source, R.id.connection_settings_automatic_label, "field 'connectionSettingsAutomaticLabel'", TextView.class);
    target.connectionTypeAuto = Utils.findRequiredViewAsType(source, R.id.connection_type_automatic, "field 'connectionTypeAuto'", CheckableSettingView.class);
    target.automaticDetailsLayout = Utils.findRequiredViewAsType(source, R.id.connection_settings_automatic_details_layout, "field 'automaticDetailsLayout'", LinearLayout.class);
    target.hotspotFon = Utils.findRequiredViewAsType(source, R.id.hotspot_fon, "field 'hotspotFon'", CheckableSettingView.class);
    target.hotspotPremium = Utils.findRequiredViewAsType(source, R.id.hotspot_premium, "field 'hotspotPremium'", CheckableSettingView.class);
  }

  @Override
  public void unbind() {
    ConnectionSettingsActivity target = this.target;
    // The target is cleared first, so a second unbind throws IllegalStateException instead of
    // touching released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.connectionSettingsAutomaticDescription = null;
    target.connectionSettingsAutomaticLabel = null;
    target.connectionTypeAuto = null;
    target.automaticDetailsLayout = null;
    target.hotspotFon = null;
    target.hotspotPremium = null;
  }
}
