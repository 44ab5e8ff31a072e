// Stand-in for the media library's track group: its number of tracks.
package com.google.android.gms.internal.ads;

public class TrackGroup {
    public final int length;

    public TrackGroup(int length) {
        this.length = length;
    }
}
