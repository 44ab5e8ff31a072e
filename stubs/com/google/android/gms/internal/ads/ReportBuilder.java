// Stand-in for the ads SDK's report builder: instance is the report being built.
package com.google.android.gms.internal.ads;

public final class ReportBuilder {
    public final ErrorReport instance;

    ReportBuilder(ErrorReport report) {
        this.instance = report;
    }

    /** Called before each change; the report is written in place, so there is nothing to copy. */
    public void copyOnWrite() {
    }
}
