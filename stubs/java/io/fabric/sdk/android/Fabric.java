// Stand-in for Fabric's entry point: with() starts the given kits on this device, nothing is sent
// anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            kit.onStart();
        }
        return new Fabric();
    }
}
