// Stand-in for the collections library's immutable list: a read-only view of the first size items.
package com.google.android.gms.internal.ads;

import java.util.AbstractList;

public class Sv extends AbstractList<Object> {
    private final Object[] items;
    private final int size;

    Sv(Object[] items, int size) {
        this.items = items;
        this.size = size;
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
