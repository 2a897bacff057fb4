package storage;

import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import java.io.File;
import java.util.List;

import db.SupportDatabase;

/**
 * What an open helper does with its database: create it, migrate it between versions, and
 * prepare it after each open.
 */
public abstract class OpenCallback {

    /**
     * The schema version the database is created at or migrated to.
     */
    public final int version;

    protected OpenCallback(int version) {
        this.version = version;
    }

    /**
     * Creates the schema of a new database: the Preference table that insertOrReplace writes.
     */
    public void onCreate(SupportDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS Preference(key TEXT NOT NULL PRIMARY KEY, long_value INTEGER)");
    }

    /**
     * Moves the schema from oldVersion to newVersion, upward or downward.
     */
    public abstract void onMigrate(SupportDatabase db, int oldVersion, int newVersion);

    /**
     * Runs after each open that needed no migration, including the reopen after one.
     */
    public void onOpen(SupportDatabase db) {
    }

    /**
     * Deletes the corrupt database and everything attached to it, so the next open starts empty.
     * The platform's own handler is replaced, so nothing else removes the files.
     */
    public static void onCorruption(SupportDatabase db) {
        if (!db.isOpen()) {
            deleteFile(db.getPath());
            return;
        }
        List attached = db.getAttachedDbs();
        db.close();
        for (Object pair : attached) {
            deleteFile((String) ((Pair) pair).second);
        }
    }

    // Removes the file with its journal and WAL files; in-memory databases have none.
    private static void deleteFile(String path) {
        if (path != null && !path.equals(":memory:")) {
            SQLiteDatabase.deleteDatabase(new File(path));
        }
    }
}
