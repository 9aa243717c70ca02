/*
 * Statement wrapper that forwards every call, under both the short names and the SqlStatement
 * names, to the statement it holds; it keeps no state of its own, so both sets of names act on the
 * same underlying statement.
 */
package Y0;

import app.storage.SqlStatement;

/**
 * A prepared statement (R8 name of Room's SQLiteStatement). The query tasks call it under the
 * shrunk names c (bindNull), N (bindText), a (bindLong) and C (step); everything hands on to the
 * {@link SqlStatement} it wraps.
 */
public class c_2 implements SqlStatement {
    private final SqlStatement statement;

    public c_2(SqlStatement statement) {
        this.statement = statement;
    }

    /** bindNull */
    public void c(int index) {
        statement.bindNull(index);
    }

    /** bindText */
    public void N(int index, String value) {
        statement.bindText(index, value);
    }

    /** bindLong */
    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    /** step */
    public boolean C() {
        // True while a row is available; false once the rows are exhausted.
        return statement.step();
    }

    @Override public void bindLong(int index, long value) { statement.bindLong(index, value); }
    @Override public void bindNull(int index) { statement.bindNull(index); }
    @Override public void bindString(int index, String value) { statement.bindString(index, value); }
    @Override public void bindText(int index, String value) { statement.bindText(index, value); }
    @Override public boolean step() { return statement.step(); }
    @Override public void reset() { statement.reset(); }
    /**
     * Column reads count from 0, as B1.a_2.r0's index lookup relies on, and refer to the row the
     * last successful step reached.
     */
    @Override public long getLong(int column) { return statement.getLong(column); }
    @Override public String getText(int column) { return statement.getText(column); }
    @Override public boolean isNull(int column) { return statement.isNull(column); }
    @Override public int getColumnCount() { return statement.getColumnCount(); }
    @Override public String getColumnName(int column) { return statement.getColumnName(column); }
    @Override public void close() { statement.close(); }
}
