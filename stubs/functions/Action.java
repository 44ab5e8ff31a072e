// Stand-in for a library's callback type: a bare type.
package functions;

public interface Action {
}
