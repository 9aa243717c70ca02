package t;

import androidx.collection.ArrayMap;

/** androidx.collection.ArrayMap under its R8 name. */
public class e_2<K, V> extends ArrayMap<K, V> {
    public e_2(int capacity) {
        super(capacity);
    }
}
