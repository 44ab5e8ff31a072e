/*
 * Receives the outcome of a finished upload in a single call.
 */
package app.browser;

/** Told the result of an upload: its status, the failure if any, and the response body. */
public interface UploadCallback {
    /**
     * The status is passed even when an exception is given as well.
     */
    void onUploadComplete(int status, Exception exception, byte[] response);
}
