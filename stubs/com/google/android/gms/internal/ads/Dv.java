// Stand-in for the collections library's immutable list factory.
package com.google.android.gms.internal.ads;

public final class Dv {
    private Dv() {
    }

    /** The first count items as an immutable list; the array is owned by the list afterwards. */
    public static Sv o(int count, Object[] items) {
        return new Sv(items, count);
    }
}
