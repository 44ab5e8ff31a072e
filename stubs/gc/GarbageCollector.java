// Stand-in for the database client's garbage collector: its delays, and one run on a target.
package gc;

public class GarbageCollector {
    public static final long initialDelayMs = 60_000L;
    public static final long regularDelayMs = 5 * 60_000L;

    /** Returns how many unused items the target removed. */
    public int collect(CollectorTarget target) {
        return target.removeUnused();
    }
}
