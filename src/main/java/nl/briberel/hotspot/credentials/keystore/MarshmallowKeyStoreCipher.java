/*
 * Adds nothing to KeyStoreCipher; its package-private constructor limits creation to this package.
 */
package nl.briberel.hotspot.credentials.keystore;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.M)
public class MarshmallowKeyStoreCipher extends KeyStoreCipher {

    MarshmallowKeyStoreCipher(Context context) {
        super(context);
    }
}
