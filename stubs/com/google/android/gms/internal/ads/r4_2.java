// Stand-in for the ads SDK's error report message: the fields a report carries, set through its builder.
package com.google.android.gms.internal.ads;

public final class r4_2 {
    public String packageName;
    public long value;
    public int version;
    public String stackTrace;
    public String exceptionClass;
    public String extra;
    public String detail;

    /** A builder for a new, empty report. */
    public static hC w() {
        return new hC(new r4_2());
    }

    public static void x(r4_2 report, String packageName) {
        report.packageName = packageName;
    }

    public static void B(r4_2 report, long value) {
        report.value = value;
    }

    public static void D(r4_2 report, int version) {
        report.version = version;
    }

    public static void C(r4_2 report, String stackTrace) {
        report.stackTrace = stackTrace;
    }

    public static void A(r4_2 report, String exceptionClass) {
        report.exceptionClass = exceptionClass;
    }

    public static void y(r4_2 report, String extra) {
        report.extra = extra;
    }

    public static void z(r4_2 report, String detail) {
        report.detail = detail;
    }
}
