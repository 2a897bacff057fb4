/*
 * Adapts the platform's cursor creation so a query binds its own arguments, through a
 * FrameworkProgram around the framework SQLiteQuery, just before the SQLiteCursor is built;
 * FrameworkDatabase.query creates one with kind 0 for each query.
 */
package sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import db.SqlQuery;

final class FrameworkCursorFactory implements SQLiteDatabase.CursorFactory {

    public final int kind;
    final SqlQuery query;

    public FrameworkCursorFactory(SqlQuery sqlQuery, int kind) {
        this.kind = kind;
        this.query = sqlQuery;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery sqLiteQuery) {
        // Every kind, 0 or otherwise, takes the same path, so kind never changes the cursor
        // produced.
        switch(this.kind) {
            case 0:
            default: {
                // Binds the query's arguments before the cursor is created
                this.query.bindTo(new FrameworkProgram(sqLiteQuery));
                return new SQLiteCursor(masterQuery, editTable, sqLiteQuery);
            }
        }
    }
}
