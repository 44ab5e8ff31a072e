// Stand-in for the database client's local store as seen by the garbage collector.
package gc;

public interface CollectorTarget {
    /** Removes what nothing uses any more; returns how many items went. */
    int removeUnused();
}
