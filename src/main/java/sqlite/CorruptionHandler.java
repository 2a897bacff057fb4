/*
 * Platform error handler. When SQLite reports corruption, it takes the wrapper from slot 0 of the
 * holders array, replacing it first if needed, and hands it to OpenCallback's static onCorruption.
 */
package sqlite;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import storage.OpenCallback;

final class CorruptionHandler implements DatabaseErrorHandler {

    final OpenCallback callback;
    final FrameworkDatabase[] holders;

    CorruptionHandler(OpenCallback openCallback, FrameworkDatabase[] holders) {
        this.callback = openCallback;
        this.holders = holders;
    }

    @Override
    public final void onCorruption(SQLiteDatabase sQLiteDatabase) {
        FrameworkDatabase[] frameworkDatabaseArray = this.holders;
        FrameworkDatabase frameworkDatabase = frameworkDatabaseArray[0];
        // Same rule as FrameworkOpenHelper.getHolder: the slot is replaced when it is empty or
        // wraps another connection.
        if (frameworkDatabase == null || (!frameworkDatabase.isSameDatabase(sQLiteDatabase))) {
            frameworkDatabaseArray[0] = new FrameworkDatabase(sQLiteDatabase);
        }
        frameworkDatabase = frameworkDatabaseArray[0];
        this.callback.getClass();
        OpenCallback.onCorruption(frameworkDatabase);
    }
}
