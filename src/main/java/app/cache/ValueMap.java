/*
 * Typed MenuMapping subclass; construction runs only MenuMapping's no-argument constructor.
 */
package app.cache;

import app.collection.MenuMapping;

/** The option values of a request, by option. */
public final class ValueMap<K, V> extends MenuMapping<K, V> {
    public ValueMap(int kind) {
        super();
    }
}
