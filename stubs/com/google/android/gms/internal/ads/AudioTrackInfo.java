// Stand-in for the media library's audio track info: one track of a group with its support value.
package com.google.android.gms.internal.ads;

public class AudioTrackInfo {
    public final int position;
    public final int support;
    public final boolean enabled;

    /**
     * Drops the group; the media library reads the track's format from it.
     */
    public AudioTrackInfo(int index, TrackGroup group, int position, TrackSelectionParameters parameters, int support, boolean enabled, AudioFormatCheck helper) {
        this.position = position;
        this.support = support;
        this.enabled = enabled;
    }
}
