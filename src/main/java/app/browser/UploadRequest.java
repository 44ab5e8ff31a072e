/*
 * Pairs an upload with the callback that receives its result.
 */
package app.browser;

/** An upload whose result goes to its callback. */
public final class UploadRequest {
    public final UploadCallback callback;

    public UploadRequest(UploadCallback callback) {
        this.callback = callback;
    }
}
