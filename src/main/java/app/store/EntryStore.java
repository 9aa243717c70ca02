/*
 * Interface with put for a pair of strings and a no-argument clear.
 */
package app.store;

/** A store of string entries. */
public interface EntryStore {
    void put(String key, String value);

    void clear();
}
