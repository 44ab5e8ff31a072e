// Stand-in for the media library's null check.
package com.google.android.gms.internal.ads;

public final class ij {
    private ij() {
    }

    public static <T> T o(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
