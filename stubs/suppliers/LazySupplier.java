// Stand-in for the image library's memoizing supplier: asks its source once, on first use.
package suppliers;

import java.util.function.Supplier;

public final class LazySupplier<T> {
    private final Supplier<T> source;
    private T value;

    public LazySupplier(Supplier<T> source) {
        this.source = source;
    }

    public synchronized T get() {
        if (value == null) {
            value = source.get();
        }
        return value;
    }
}
