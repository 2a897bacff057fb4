/*
 * Adds execution to the binding wrapper. The same SQLiteStatement is held both as the base program
 * and here, so binds and executes act on one compiled statement.
 */
package sqlite;

import android.database.sqlite.SQLiteStatement;

import db.SqlStatement;

final class FrameworkStatement extends FrameworkProgram implements SqlStatement {

    private final SQLiteStatement statement;

    FrameworkStatement(SQLiteStatement sQLiteStatement) {
        super(sQLiteStatement);
        this.statement = sQLiteStatement;
    }

    @Override
    public final int executeUpdateDelete() {
        return this.statement.executeUpdateDelete();
    }

    @Override
    public final long executeInsert() {
        return this.statement.executeInsert();
    }
}
