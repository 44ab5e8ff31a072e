// Stand-in for the media library's device check: true on a car (automotive) device.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.pm.PackageManager;

public final class Util {
    private Util() {
    }

    public static boolean isAutomotive(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE);
    }
}
