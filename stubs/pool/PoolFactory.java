// Stand-in for the image library's object pool factory: makes a new pooled object.
package pool;

public interface PoolFactory {
    Object create();
}
