package db;

/**
 * Opens a database on first use and keeps it open until closed.
 */
public interface OpenHelper {

    /**
     * Opens the database, creating or migrating it as needed.
     */
    SupportDatabase getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);

    void close();
}
