// Stand-in for the component factory of a dependency-injection runtime.
package factories;

import components.ComponentContainer;

public interface InstanceFactory {
    Object createInstance(ComponentContainer container);
}
