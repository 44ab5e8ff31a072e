// Stand-in for the media library's spatializer state listener; nothing acts on the changes.
package com.google.android.gms.internal.ads;

import android.media.Spatializer;

public class SpatializerStateListener implements Spatializer.OnSpatializerStateChangedListener {
    public SpatializerStateListener(Object owner, DefaultTrackSelector selector) {
    }

    /**
     * Here the media library re-checks its audio track selection; this stub does nothing.
     */
    @Override
    public void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
    }

    @Override
    public void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
    }
}
