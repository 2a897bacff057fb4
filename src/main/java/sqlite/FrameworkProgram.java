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
    public final void bindLong(int n, long l) {
        this.program.bindLong(n, l);
    }

    @Override
    public final void bindBlob(int n, byte[] blob) {
        this.program.bindBlob(n, blob);
    }

    @Override
    public final void bindNull(int n) {
        this.program.bindNull(n);
    }

    /**
     * Here the value comes first, unlike the platform method, so the two arguments are swapped
     * when forwarded.
     */
    @Override
    public final void bindString(String value, int n) {
        this.program.bindString(n, value);
    }

    @Override
    public final void bindDouble(int n, double d) {
        this.program.bindDouble(n, d);
    }
}
