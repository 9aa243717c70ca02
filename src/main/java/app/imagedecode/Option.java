/*
 * Names a decode option by a non-empty key and carries its default value and a digest updater; a
 * null or empty key throws IllegalArgumentException. Equality and hashing use the key alone, so
 * options that share a key count as one map entry whatever their defaults. of() builds an option
 * that uses the shared POOL updater.
 */
package app.imagedecode;

import android.text.TextUtils;

import app.base.CsvUtils;

import app.transform.Transformer;

public final class Option {
    public static final Transformer POOL = new Transformer(5);
    public final String key;
    public volatile byte[] keyBytes;
    public final GeminiContinuation updater;
    public final Object value;

    public Option(String str, Object obj, GeminiContinuation geminiContinuation) {
        if (!TextUtils.isEmpty(str)) {
            this.key = str;
            this.value = obj;
            this.updater = geminiContinuation;
        } else {
            throw new IllegalArgumentException("Must not be null or empty");
        }
    }

    public static Option of(Object obj, String str) {
        return new Option(str, obj, POOL);
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof Option)) {
            return false;
        }
        return this.key.equals(((Option) obj).key);
    }

    public final int hashCode() {
        return this.key.hashCode();
    }

    public final String toString() {
        return CsvUtils.formatKeyValue(new StringBuilder("Option{key='"), this.key, "'}");
    }
}
