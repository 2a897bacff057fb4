/*
 * Exposes a platform SQLiteProgram through the SqlProgram interface, so queries and statements can
 * bind arguments without touching framework types. Every call goes straight to the wrapped
 * program.
 */
package sqlite;

import android.database.sqlite.SQLiteProgram;

import db.SqlProgram;

class FrameworkProgram implements SqlProgram {

    private final SQLiteProgram program;

    FrameworkProgram(SQLiteProgram sQLiteProgram) {
        this.program = sQLiteProgram;
    }

    @Override
    public final void close() {
        this.program.close();
    }

    @Override
    public final void bindLong(int index, long value) {
        this.program.bindLong(index, value);
    }

    @Override
    public final void bindBlob(int index, byte[] blob) {
        this.program.bindBlob(index, blob);
    }

    @Override
    public final void bindNull(int index) {
        this.program.bindNull(index);
    }

    /**
     * Here the value comes first, unlike the platform method, so the two arguments are swapped
     * when forwarded.
     */
    @Override
    public final void bindString(String value, int index) {
        this.program.bindString(index, value);
    }

    @Override
    public final void bindDouble(int index, double value) {
        this.program.bindDouble(index, value);
    }
}
