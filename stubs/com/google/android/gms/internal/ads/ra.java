// Stand-in for the ads SDK's full-screen ad: there is no ad network, so loads answer "no ad".
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

public final class ra {
    /** Shows the ad: there is none. */
    public void b(Activity activity) {
    }

    public static void load(Context context, String adUnitId, J1.g request, ads.Callback callback) {
        callback.onFailure(new errors.LoadError(3, "No fill."));
    }
}
