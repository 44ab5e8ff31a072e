// Stand-in for the database library's open helper callback: the schema version and its create/upgrade steps.
package sqlitecallback;

import android.database.sqlite.SQLiteDatabase;

public abstract class OpenHelperCallback {
    public final int version;

    protected OpenHelperCallback(int version) {
        this.version = version;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
