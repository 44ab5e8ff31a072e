// Stand-in for the input connection that text edits are batched on (as android.view.inputmethod.InputConnection).
package input;

public interface BatchEditConnection {
    boolean beginBatchEdit();

    boolean endBatchEdit();
}
