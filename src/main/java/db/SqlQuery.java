package db;

/**
 * A query that supplies its SQL and binds its own arguments.
 */
public interface SqlQuery {

    String getSql();

    /**
     * Binds the arguments, by 1-based index, just before the cursor is built.
     */
    void bindTo(SqlProgram program);
}
