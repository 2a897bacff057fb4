/*
 * Wraps one platform SQLiteDatabase behind the SupportDatabase interface and passes most calls
 * straight through. Compiled statements come back wrapped in FrameworkStatement, and queries go
 * through FrameworkCursorFactory, so the SqlQuery binds its arguments itself instead of supplying
 * a string array.
 */
package sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import db.SimpleSqlQuery;
import db.SqlQuery;
import db.SqlStatement;
import db.SupportDatabase;

final class FrameworkDatabase implements SupportDatabase {

    /**
     * Passed to rawQueryWithFactory because arguments are bound in the cursor factory, not from
     * this array.
     */
    private static final String[] NO_ARGS = new String[0];

    private final SQLiteDatabase database;

    FrameworkDatabase(SQLiteDatabase sQLiteDatabase) {
        this.database = sQLiteDatabase;
    }

    /**
     * Compares by reference, so the open helper and the corruption handler reuse a wrapper only
     * for the exact same connection object.
     */
    final boolean isSameDatabase(SQLiteDatabase sQLiteDatabase) {
        return this.database == sQLiteDatabase;
    }

    @Override
    public final void endTransaction() {
        this.database.endTransaction();
    }

    @Override
    public final void beginTransaction() {
        this.database.beginTransaction();
    }

    @Override
    public final void close() {
        this.database.close();
    }

    @Override
    public final boolean isOpen() {
        return this.database.isOpen();
    }

    @Override
    public final List getAttachedDbs() {
        return this.database.getAttachedDbs();
    }

    @Override
    public final void execSQL(String sql) {
        this.database.execSQL(sql);
    }

    @Override
    public final void insertOrReplace(Object[] bindArgs) {
        // SQLite numbers named parameters in order of appearance, so bindArgs[0] fills @key and
        // bindArgs[1] fills @long_value.
        this.database.execSQL("INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (@key, @long_value)", bindArgs);
    }

    @Override
    public final void setTransactionSuccessful() {
        this.database.setTransactionSuccessful();
    }

    @Override
    public final SqlStatement compileStatement(String sql) {
        return new FrameworkStatement(this.database.compileStatement(sql));
    }

    @Override
    public final Cursor query(String sql) {
        // Wrapping the bare SQL in a SimpleSqlQuery sends it down the same factory path as every other
        // query.
        return this.query(new SimpleSqlQuery(sql));
    }

    @Override
    public final String getPath() {
        return this.database.getPath();
    }

    @Override
    public final boolean inTransaction() {
        return this.database.inTransaction();
    }

    @Override
    public final Cursor query(SqlQuery sqlQuery) {
        var framecursor = new FrameworkCursorFactory(sqlQuery, 0);
        return this.database.rawQueryWithFactory(framecursor, sqlQuery.getSql(), NO_ARGS, null);
    }
}
