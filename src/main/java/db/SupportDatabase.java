package db;

import android.database.Cursor;

import java.util.List;

/**
 * An open database as the sqlite wrappers expose it, independent of the framework classes.
 */
public interface SupportDatabase {

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();

    void close();

    boolean isOpen();

    /**
     * Pairs of (name, path) of the attached databases, "main" first.
     */
    List getAttachedDbs();

    String getPath();

    void execSQL(String sql);

    /**
     * Writes one row of the Preference table: bindArgs holds the key and the long value.
     */
    void insertOrReplace(Object[] bindArgs);

    SqlStatement compileStatement(String sql);

    Cursor query(String sql);

    Cursor query(SqlQuery query);
}
