/*
 * Opens a Database, which is AutoCloseable, from a path string.
 */
package app.storage;

public interface DatabaseOpener {
    Database open(String path);
}
