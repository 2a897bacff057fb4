package db;

/**
 * A plain query over a SQL string, with no arguments to bind.
 */
public final class SimpleSqlQuery implements SqlQuery {

    private final String sql;

    public SimpleSqlQuery(String sql) {
        this.sql = sql;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SqlProgram program) {
    }
}
