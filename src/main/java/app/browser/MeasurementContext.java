/*
 * Keeps a single lazily built instance that pairs the application context with an event log tagged
 * "Measurement". A static check throws if a log has not been created.
 */
package app.browser;

import android.content.Context;

/** The one measurement context of the application, with its event log. */
public final class MeasurementContext {
    /**
     * The field is volatile so that the double-checked locking below publishes a fully constructed
     * instance to other threads.
     */
    private static volatile MeasurementContext instance;

    public final Context context;
    public final EventLog eventLog;

    private MeasurementContext(Context context) {
        this.context = context;
        eventLog = new EventLog("Measurement");
    }

    /** The application's context, made on first use from the given context; the other arguments are not used. */
    public static MeasurementContext getInstance(Context context, Object extra1, Object extra2) {
        // The unlocked check skips the lock on every call after the first. The second check inside
        // the lock stops two racing first callers from each building an instance.
        if (instance == null) {
            synchronized (MeasurementContext.class) {
                if (instance == null)
                    instance = new MeasurementContext(context.getApplicationContext());
            }
        }
        return instance;
    }

    /** Fails unless the log has been made. */
    public static void ensureInitialized(EventLog log) {
        // Only null is rejected; any existing log passes.
        if (log == null)
            throw new IllegalStateException("Component not created");
    }
}
