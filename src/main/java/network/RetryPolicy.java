/*
 * Handles a successful string response by writing it to the debug log under its kind number and
 * nothing more.
 */
package network;

import android.util.Log;

import com.android.volley.Response;

/** Answer of a request whose result the screen doesn't use: it is only logged. */
public final class RetryPolicy implements Response.Listener<String> {
    public final int kind;

    public RetryPolicy(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(String response) {
        // Only the log receives the response; it is not passed to any other code.
        Log.d("RetryPolicy", kind + ": " + response);
    }
}
