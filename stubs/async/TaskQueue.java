// Stand-in for the database client's async queue: runs delayed tasks on one Looper.
package async;

import android.os.Handler;
import android.os.Looper;

public final class TaskQueue {
    private final Handler handler;

    public TaskQueue(Looper looper) {
        this.handler = new Handler(looper);
    }

    /** Runs the task on the queue's thread once the delay has passed. */
    public void enqueueAfterDelay(TimerId id, long delayMs, Runnable task) {
        handler.postDelayed(task, id, delayMs);
    }
}
