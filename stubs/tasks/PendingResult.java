// Stand-in for the task library's task: a result that arrives later, with continuations run in order.
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class PendingResult {
    /** Work to do once a result is there; its return value completes the next pending result. */
    public interface Continuation {
        Object then(PendingResult previous) throws Exception;
    }

    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    public volatile Object result;
    public volatile Exception exception;

    void complete(Object value, Exception error) {
        List<Runnable> ready;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("already complete");
            }
            complete = true;
            result = value;
            exception = error;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable step : ready) {
            step.run();
        }
    }

    /** Runs the continuation on the executor once this completes, in the order of the calls. */
    public PendingResult continueWith(Executor executor, Continuation continuation) {
        PendingResult next = new PendingResult();
        Runnable step = () -> executor.execute(() -> {
            Object value;
            try {
                value = continuation.then(this);
            } catch (Exception e) {
                next.complete(null, e);
                return;
            }
            next.complete(value, null);
        });
        synchronized (this) {
            if (!complete) {
                waiting.add(step);
                return next;
            }
        }
        step.run();
        return next;
    }
}
