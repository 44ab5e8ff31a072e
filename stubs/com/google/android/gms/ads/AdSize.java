// Stand-in for the ads SDK's ad size: an adaptive banner size of a given width.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int widthDp;

    private AdSize(int widthDp) {
        this.widthDp = widthDp;
    }

    /**
     * Keeps width only; the Mobile Ads SDK also sets a screen-based height.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize(widthDp);
    }
}
