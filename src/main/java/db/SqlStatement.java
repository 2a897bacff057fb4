package db;

/**
 * A compiled statement that can be run once its parameters are bound.
 */
public interface SqlStatement extends SqlProgram {

    /**
     * Returns the number of rows changed.
     */
    int executeUpdateDelete();

    /**
     * Returns the row id of the inserted row, or -1 on failure.
     */
    long executeInsert();
}
