// Stand-in for the custom-tabs options helper: basic activity options.
package tabs;

import android.app.ActivityOptions;

public final class ActivityOptionsUtil {
    private ActivityOptionsUtil() {
    }

    public static ActivityOptions makeBasic() {
        return ActivityOptions.makeBasic();
    }
}
