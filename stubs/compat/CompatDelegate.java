// Stand-in for the support library's app-compat delegate: only the app-wide night mode setting.
package compat;

public final class CompatDelegate {
    /** 2 means dark. */
    public static int defaultNightMode;
}
