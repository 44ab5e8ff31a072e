// Stand-in for the ads SDK's disabled start-up: completes the pending result with no uploader.
package com.google.android.gms.internal.ads;

import tasks.ResultSource;

public final class DisabledReportStartup implements Runnable {
    private final ResultSource source;

    public DisabledReportStartup(int kind, ResultSource source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.setResult(null);
    }
}
