// Stand-in for Fabric's entry point: with() takes the kits; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private Fabric() {
    }

    /**
     * The context and the kits are ignored, while Fabric's own with() starts the kits it is given.
     */
    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
