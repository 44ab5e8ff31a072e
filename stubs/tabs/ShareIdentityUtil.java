// Stand-in for the custom-tabs identity helper (API 34+): turns sharing the caller's identity on or off.
package tabs;

import android.app.ActivityOptions;

public final class ShareIdentityUtil {
    private ShareIdentityUtil() {
    }

    public static void setShareIdentityEnabled(ActivityOptions options, boolean enabled) {
        options.setShareIdentityEnabled(enabled);
    }
}
