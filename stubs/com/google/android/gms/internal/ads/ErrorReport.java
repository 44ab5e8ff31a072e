// Stand-in for the ads SDK's error report message: the fields a report carries, set through its builder.
package com.google.android.gms.internal.ads;

public final class ErrorReport {
    public String packageName;
    public long value;
    public int version;
    public String stackTrace;
    public String exceptionClass;
    public String extra;
    public String detail;

    /** A builder for a new, empty report. */
    public static ReportBuilder newBuilder() {
        return new ReportBuilder(new ErrorReport());
    }

    /**
     * String setters here store null as given, while protocol buffer lite generated setters reject
     * a null string with a NullPointerException.
     */
    public static void setPackageName(ErrorReport report, String packageName) {
        report.packageName = packageName;
    }

    public static void setValue(ErrorReport report, long value) {
        report.value = value;
    }

    public static void setVersion(ErrorReport report, int version) {
        report.version = version;
    }

    public static void setStackTrace(ErrorReport report, String stackTrace) {
        report.stackTrace = stackTrace;
    }

    public static void setExceptionClass(ErrorReport report, String exceptionClass) {
        report.exceptionClass = exceptionClass;
    }

    public static void setExtra(ErrorReport report, String extra) {
        report.extra = extra;
    }

    public static void setDetail(ErrorReport report, String detail) {
        report.detail = detail;
    }
}
