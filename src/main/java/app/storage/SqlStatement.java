/*
 * Statement contract used through a Database: bind values by index, call step() until it answers
 * false while reading the current row between steps, then reset() to run again or close() to
 * release it.
 */
package app.storage;

/**
 * One prepared statement of a {@link Database}. Parameter indexes start at 1, column indexes at 0.
 * step() runs the statement: for a query it moves to the next row and answers whether there is
 * one; for anything else it executes and answers false. reset() lets it be bound and run again.
 */
public interface SqlStatement extends AutoCloseable {
    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(int index, String value);

    void bindText(int index, String value);

    boolean step();

    void reset();

    long getLong(int column);

    String getText(int column);

    boolean isNull(int column);

    int getColumnCount();

    String getColumnName(int column);

    @Override
    void close();
}
