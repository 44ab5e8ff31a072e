// Stand-in for the ads SDK's banner view: a blank view, no ad network.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    public BaseAdView(Context context) {
        super(context);
    }

    /**
     * Ignored here; the Mobile Ads SDK throws when an ad unit id is set twice.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** Loads an ad: there is none, so the view stays blank. */
    public void loadAd(AdRequest request) {
    }
}
