package db;

/**
 * A compiled SQL program whose parameters are bound by 1-based index.
 */
public interface SqlProgram {

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    /**
     * The value comes first here, unlike the other binders.
     */
    void bindString(String value, int index);

    void bindBlob(int index, byte[] value);

    void close();
}
