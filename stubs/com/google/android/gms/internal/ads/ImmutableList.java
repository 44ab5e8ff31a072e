// Stand-in for the collections library's immutable list: a read-only view of the first size items.
package com.google.android.gms.internal.ads;

import java.util.AbstractList;

public class ImmutableList extends AbstractList<Object> {
    private final Object[] items;
    private final int size;

    ImmutableList(Object[] items, int size) {
        this.items = items;
        this.size = size;
    }

    /** The first count items as an immutable list; the array is owned by the list afterwards. */
    public static ImmutableList asImmutableList(int count, Object[] items) {
        return new ImmutableList(items, count);
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return items[index];
    }

    @Override
    public int size() {
        return size;
    }
}
