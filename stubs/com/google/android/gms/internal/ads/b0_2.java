// Stand-in for the media library's extractor output: hands out track outputs and takes the seek map.
package com.google.android.gms.internal.ads;

public interface b0_2 {
    t0_2 A(int id, int type);

    /** Called once all tracks are known. */
    void r();

    void t(m0_2 seekMap);
}
