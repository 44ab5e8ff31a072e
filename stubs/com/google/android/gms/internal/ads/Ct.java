// Stand-in for the collections library's argument check.
package com.google.android.gms.internal.ads;

public final class Ct {
    private Ct() {
    }

    public static int g(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
