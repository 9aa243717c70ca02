/*
 * Database handle that compiles an SQL string into an SqlStatement and is closed through
 * AutoCloseable.
 */
package app.storage;

public interface Database extends AutoCloseable {
    SqlStatement prepare(String sql);
}
