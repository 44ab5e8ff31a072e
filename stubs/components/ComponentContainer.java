// Stand-in for the component container of a dependency-injection runtime: gives a component by type.
package components;

public interface ComponentContainer {
    <T> T get(Class<T> type);
}
