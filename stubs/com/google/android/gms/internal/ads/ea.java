// Stand-in for the media library's track group; a is its number of tracks.
package com.google.android.gms.internal.ads;

public class ea {
    public final int a;

    public ea(int length) {
        this.a = length;
    }
}
