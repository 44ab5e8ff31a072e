// Stand-in for the database library's open-helper configuration: the values an open helper is made with.
package config;

import android.content.Context;

import sqlitecallback.OpenHelperCallback;

public final class OpenHelperConfiguration {
    public final Context context;
    public final String name;
    public final OpenHelperCallback callback;
    public final boolean noBackupDirectory;
    public final boolean allowDataLoss;

    public OpenHelperConfiguration(Context context, String name, OpenHelperCallback callback, boolean noBackupDirectory, boolean allowDataLoss) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.noBackupDirectory = noBackupDirectory;
        this.allowDataLoss = allowDataLoss;
    }
}
