// Stand-in for the collections library's argument check.
package com.google.android.gms.internal.ads;

public final class CollectPreconditions {
    private CollectPreconditions() {
    }

    public static int checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
