// Stand-in for the ads SDK's interstitial (full-screen) ad: there is no ad network, so loads answer "no ad".
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public final class InterstitialAd {
    /** Shows the ad: there is none. */
    public void show(Activity activity) {
    }

    public static void load(Context context, String adUnitId, AdRequest request, ads.Callback callback) {
        // Fails synchronously inside load; the Mobile Ads SDK calls back asynchronously after its
        // request.
        callback.onFailure(new errors.LoadError(3, "No fill."));
    }
}
