/*
 * Handles a failed request by logging the error under its kind number and nothing more.
 */
package errors;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Error of a request whose failure the screen doesn't show: it is only logged. */
public final class ErrorCallback implements Response.ErrorListener {
    public final int kind;

    public ErrorCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The kind number comes first in the message, so failures from different requests can be
        // told apart in the log.
        Log.e("ErrorCallback", kind + ": " + error);
    }
}
