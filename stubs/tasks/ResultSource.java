// Stand-in for the task library's task completion source: the producer side of a pending result.
package tasks;

public final class ResultSource {
    public final PendingResult pending = new PendingResult();

    public void setResult(Object value) {
        pending.complete(value, null);
    }
}
