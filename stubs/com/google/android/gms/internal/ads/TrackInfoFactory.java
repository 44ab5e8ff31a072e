// Stand-in for the media library's track-info factory: one list of track infos per track group.
package com.google.android.gms.internal.ads;

public interface TrackInfoFactory {
    ImmutableList create(int index, TrackGroup group, int[] support);
}
