/*
 * Opens one named SharedPreferences file in private mode, using the stored context and file name.
 */
package app.browser;

import android.content.Context;
import android.content.SharedPreferences;

/** One named preferences file of the app, where kind 0 of BrowserSessionHolder keeps its value. */
public final class PreferenceStore {
    private final Context context;
    private final String fileName;

    public PreferenceStore(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public SharedPreferences getPreferences() {
        // The file is looked up on every call rather than cached here.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
