/*
 * Provides a logging channel that fixes an Android log tag and priority, so callers pass only the
 * message text. EventLog builds one such channel, at verbose priority, under the tag it is given.
 */
package app.browser;

import android.util.Log;

/** An event log; its verbose channel writes to the Android log. */
public final class EventLog {
    public static final class Channel {
        private final String tag;
        private final int priority;

        Channel(String tag, int priority) {
            this.tag = tag;
            this.priority = priority;
        }

        public void log(String message) {
            // Log.println sends the message at the stored priority, so the same code serves any
            // level a Channel is built with.
            Log.println(priority, tag, message);
        }

        public void logValue(String message, Object value) {
            // String concatenation turns a null value into the text "null", so logging a null
            // value does not throw.
            Log.println(priority, tag, message + ": " + value);
        }
    }

    public final Channel verbose;

    public EventLog(String tag) {
        verbose = new Channel(tag, Log.VERBOSE);
    }
}
