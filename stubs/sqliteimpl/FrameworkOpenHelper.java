// Stand-in for the database library's framework open helper: an android SQLiteOpenHelper driven by the callback.
package sqliteimpl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

import sqlite.OpenHelper;
import sqlitecallback.OpenHelperCallback;

public final class FrameworkOpenHelper extends SQLiteOpenHelper implements OpenHelper {
    private final OpenHelperCallback callback;

    // A null name is an in-memory database; with noBackupDirectory the file goes to the no-backup folder.
    // allowDataLoss is not used: this helper never deletes a database.
    public FrameworkOpenHelper(Context context, String name, OpenHelperCallback callback, boolean noBackupDirectory, boolean allowDataLoss) {
        super(context, name != null && noBackupDirectory ? new File(context.getNoBackupFilesDir(), name).getPath() : name, null, callback.version);
        this.callback = callback;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(db, oldVersion, newVersion);
    }
}
