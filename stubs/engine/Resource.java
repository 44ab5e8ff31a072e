// Stand-in for the image library's resource wrapper: gives the wrapped value.
package engine;

public interface Resource {
    Object get();
}
