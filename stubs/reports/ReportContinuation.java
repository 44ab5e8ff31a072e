// Stand-in for the ads SDK's report step: hands the built report and its event id to the uploader.
package reports;

import com.google.android.gms.internal.ads.hC;
import com.google.android.gms.internal.ads.qn;

import tasks.PendingResult;

public final class ReportContinuation implements PendingResult.Continuation {
    private final hC builder;
    private final int eventId;

    public ReportContinuation(hC builder, int eventId, int kind) {
        this.builder = builder;
        this.eventId = eventId;
    }

    /** Gives the report it sent. */
    @Override
    public Object then(PendingResult previous) throws Exception {
        if (previous.exception != null) {
            throw previous.exception;
        }
        ((qn) previous.result).send(builder.w, eventId);
        return builder.w;
    }
}
