/*
 * Subclasses SQLiteOpenHelper and forwards its lifecycle hooks to an OpenCallback, always passing
 * the FrameworkDatabase in slot 0 of a one-element array shared with CorruptionHandler. getWrapper
 * opens the writable database. If onUpgrade or onDowngrade fired during that open, it closes the
 * database and opens it again. The migrated flag carries that signal from the hooks back to
 * getWrapper, and it also keeps onOpen from reaching the callback during a migrating open.
 */
package sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import db.SupportDatabase;
import storage.OpenCallback;

final class FrameworkOpenHelper extends SQLiteOpenHelper {

    final OpenCallback callback;
    final FrameworkDatabase[] holders;
    private boolean migrated;

    FrameworkOpenHelper(Context context, String name, FrameworkDatabase[] frameworkSQLiteArray, OpenCallback openCallback) {
        super(context, name, null, openCallback.version, new CorruptionHandler(openCallback, frameworkSQLiteArray));
        this.callback = openCallback;
        this.holders = frameworkSQLiteArray;
    }

    /**
     * Reuses the cached wrapper only if it wraps this same connection and otherwise replaces it,
     * so slot 0 always matches the last connection seen.
     */
    final FrameworkDatabase getHolder(SQLiteDatabase sQLiteDatabase) {
        FrameworkDatabase[] frameworkDatabaseArray = this.holders;
        FrameworkDatabase frameworkDatabase = frameworkDatabaseArray[0];
        if (frameworkDatabase == null || (!frameworkDatabase.isSameDatabase(sQLiteDatabase))) {
            frameworkDatabaseArray[0] = new FrameworkDatabase(sQLiteDatabase);
        }
        return frameworkDatabaseArray[0];
    }

    @Override
    public final synchronized void close() {
        super.close();
        // Clearing the slot makes the next open build a fresh wrapper instead of holding a closed
        // connection.
        this.holders[0] = null;
    }

    // Reopens the database when opening it ran a migration
    final synchronized SupportDatabase getWrapper() {
        // Reset before every open, because the migration hooks set it during getWritableDatabase.
        this.migrated = false;
        SQLiteDatabase sQLiteDatabase = this.getWritableDatabase();
        if (!this.migrated) return this.getHolder(sQLiteDatabase);
        this.close();
        // Recurses until an open completes without any migration hook firing.
        return this.getWrapper();
    }

    @Override
    public final void onConfigure(SQLiteDatabase sQLiteDatabase) {
        this.getHolder(sQLiteDatabase);
        this.callback.getClass();
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        this.callback.onCreate(this.getHolder(sQLiteDatabase));
    }

    @Override
    public final void onDowngrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
        this.migrated = true;
        FrameworkDatabase frameworkDatabase = this.getHolder(sQLiteDatabase);
        this.callback.onMigrate(frameworkDatabase, oldVersion, newVersion);
    }

    @Override
    public final void onOpen(SQLiteDatabase sQLiteDatabase) {
        if (!this.migrated) {
            FrameworkDatabase frameworkDatabase = this.getHolder(sQLiteDatabase);
            this.callback.onOpen(frameworkDatabase);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
        this.migrated = true;
        FrameworkDatabase frameworkDatabase = this.getHolder(sQLiteDatabase);
        this.callback.onMigrate(frameworkDatabase, oldVersion, newVersion);
    }
}
