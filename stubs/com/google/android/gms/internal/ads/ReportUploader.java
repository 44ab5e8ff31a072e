// Stand-in for the ads SDK's report uploader start-up: once run, it is the uploader that the pending result holds.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tasks.ResultSource;

public final class ReportUploader implements Runnable {
    private final ResultSource source;
    /** Reports received, in order, with their event ids at the same positions. */
    public final List<ErrorReport> reports = new ArrayList<>();
    public final List<Integer> eventIds = new ArrayList<>();

    public ReportUploader(Context context, int kind, ResultSource source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.setResult(this);
    }

    public synchronized void send(ErrorReport report, int eventId) {
        reports.add(report);
        eventIds.add(eventId);
    }
}
