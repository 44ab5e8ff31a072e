// Stand-in for the media library's wrapping track output; i marks it once the tracks have ended.
package com.google.android.gms.internal.ads;

public class m2_2 implements t0_2 {
    public boolean i;

    public m2_2(t0_2 output, j2_2 format) {
    }
}
