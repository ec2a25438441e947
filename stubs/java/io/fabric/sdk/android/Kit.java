// Stand-in for Fabric's kit base class: a kit is started by Fabric.with.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {

    /** Called by Fabric.with once for each kit it is given. */
    protected abstract void onStart(Context context);
}
