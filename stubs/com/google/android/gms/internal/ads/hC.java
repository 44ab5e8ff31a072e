// Stand-in for the ads SDK's report builder: w is the report being built.
package com.google.android.gms.internal.ads;

public final class hC {
    public final r4_2 w;

    hC(r4_2 report) {
        this.w = report;
    }

    /** Called before each change; the report is written in place, so there is nothing to copy. */
    public void f() {
    }
}
