// Stand-in for Fabric's kit base class: a kit is started by Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {

    /** Called by Fabric.with once for each kit it is given. */
    protected abstract void onStart();
}
