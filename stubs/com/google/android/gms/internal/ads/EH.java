// Stand-in for the media library's track-info factory: one list of track infos per track group.
package com.google.android.gms.internal.ads;

public interface EH {
    Sv a(int index, ea group, int[] support);
}
