// Stand-in for the media library's device check: true on a car (automotive) device.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.pm.PackageManager;

public final class oq {
    private oq() {
    }

    public static boolean e(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE);
    }
}
