// Stand-in for the database client's garbage-collection scheduler interface.
package gc;

public interface Scheduler {
    void start();
}
