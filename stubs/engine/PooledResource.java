// Stand-in for the image library's pooled resource holder: a bare type.
package engine;

public final class PooledResource {
}
