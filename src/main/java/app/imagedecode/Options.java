/*
 * Collects option values in a ValueMap keyed by Option and serves as a cache key. updateDigest
 * passes each entry's key bytes and value to that option's updater in map index order, and
 * equality and hashing follow the map contents.
 */
package app.imagedecode;

import app.cache.ValueMap;

import app.collection.MenuMapping;

import java.security.MessageDigest;

public final class Options implements SourceKey {
    public final ValueMap values = new ValueMap(0);

    public final void updateDigest(MessageDigest messageDigest) {
        int i = 0;
        while (true) {
            MenuMapping menuMapping = this.values;
            if (i < menuMapping.size()) {
                Option option = (Option) menuMapping.keyAt(i);
                Object valueAt = this.values.valueAt(i);
                GeminiContinuation geminiContinuation = option.updater;
                if (option.keyBytes == null) {
                    // Key bytes are encoded once with SourceKey.CHARSET and cached on the Option
                    // for later digests.
                    option.keyBytes = option.key.getBytes(SourceKey.CHARSET);
                }
                geminiContinuation.update(option.keyBytes, valueAt, messageDigest);
                i++;
            } else {
                return;
            }
        }
    }

    public final Object valueOf(Option option) {
        MenuMapping menuMapping = this.values;
        // Returns the option's own default only when the map has no entry for it.
        return menuMapping.containsKey(option) ? menuMapping.get(option) : option.value;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    public final int hashCode() {
        return this.values.hashCode();
    }

    public final String toString() {
        return "Options{values=" + this.values + '}';
    }
}
