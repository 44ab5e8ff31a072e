// Stand-in for the database client's merged runnable; kind 22 is one garbage-collection run.
package common;

import app.browser.BrowserSessionHolder;
import gc.CollectorTarget;
import gc.GarbageCollector;

public final class DelegatingRunnable implements Runnable {
    private final int kind;
    private final Object target;

    public DelegatingRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind != 22) {
            throw new IllegalStateException("unknown kind " + kind);
        }
        // Collects, marks the first run done so later runs use the regular delay, and schedules again.
        BrowserSessionHolder scheduler = (BrowserSessionHolder) target;
        ((GarbageCollector) scheduler.third).collect((CollectorTarget) scheduler.second);
        scheduler.flag = true;
        scheduler.start();
    }
}
