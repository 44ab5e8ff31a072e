// Stand-in for an injection library's provider marker: a bare type.
package providers;

public interface Provider {
}
