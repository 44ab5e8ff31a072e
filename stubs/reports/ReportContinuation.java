// Stand-in for the ads SDK's report step: hands the built report and its event id to the uploader.
package reports;

import com.google.android.gms.internal.ads.ReportBuilder;
import com.google.android.gms.internal.ads.ReportUploader;

import tasks.PendingResult;

public final class ReportContinuation implements PendingResult.Continuation {
    private final ReportBuilder builder;
    private final int eventId;

    public ReportContinuation(ReportBuilder builder, int eventId, int kind) {
        this.builder = builder;
        this.eventId = eventId;
    }

    /** Gives the report it sent. */
    @Override
    public Object then(PendingResult previous) throws Exception {
        if (previous.exception != null) {
            throw previous.exception;
        }
        ((ReportUploader) previous.result).send(builder.instance, eventId);
        return builder.instance;
    }
}
