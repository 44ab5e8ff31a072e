// Stand-in for the toString helper's holder: one name and value, linked to the next holder.
package objects;

public class ValueHolder {
    public String name;
    public Object value;
    public ValueHolder next;

    public ValueHolder(int kind) {
    }
}
