// Stand-in for the media library's null check.
package com.google.android.gms.internal.ads;

public final class Assertions {
    private Assertions() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
