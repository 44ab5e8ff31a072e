// Stand-in for the custom-tabs locale helper: the device's language tags.
package tabs;

import android.os.LocaleList;

public final class LocaleUtil {
    private LocaleUtil() {
    }

    public static String getLanguageTags() {
        return LocaleList.getAdjustedDefault().toLanguageTags();
    }
}
