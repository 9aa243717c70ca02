package app.collection;

import androidx.collection.SimpleArrayMap;

/** A compact map whose entries are reached by index as well as by key. */
public class MenuMapping<K, V> extends SimpleArrayMap<K, V> {
    public MenuMapping() {
        super();
    }
}
