// Stand-in for the cloud SDK's finished task: the outcome of a config document read.
package tasks;

public final class TaskResult {
    private final Object result;
    private final Exception exception;

    public TaskResult(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /**
     * Gives null on failure; the library's getResult throws.
     */
    public Object getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
