// Stand-in for the media library's audio track info: one track of a group with its support value.
package com.google.android.gms.internal.ads;

public class xH {
    public final int position;
    public final int support;
    public final boolean enabled;

    public xH(int index, ea group, int position, BH parameters, int support, boolean enabled, wH helper) {
        this.position = position;
        this.support = support;
        this.enabled = enabled;
    }
}
