// Stand-in for the media library's track-selection helper: a bare type.
package com.google.android.gms.internal.ads;

public class wH {
    public wH(HH selector, BH parameters) {
    }
}
