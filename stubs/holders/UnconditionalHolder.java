// Stand-in for the toString helper's holder that is printed even when its value is null.
package holders;

import objects.ValueHolder;

public class UnconditionalHolder extends ValueHolder {
    public UnconditionalHolder(int kind) {
        super(kind);
    }
}
