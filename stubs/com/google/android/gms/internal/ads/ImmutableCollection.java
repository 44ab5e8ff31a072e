// Stand-in for the collections library's capacity helper.
package com.google.android.gms.internal.ads;

public final class ImmutableCollection {
    private ImmutableCollection() {
    }

    /** Capacity for at least needed items: the current one if it fits, else grown by half. */
    public static int expandedCapacity(int current, int needed) {
        if (needed < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }
        if (needed <= current) {
            return current;
        }
        int grown = current + (current >> 1) + 1;
        if (grown < 0) {
            return Integer.MAX_VALUE;
        }
        return Math.max(grown, needed);
    }
}
