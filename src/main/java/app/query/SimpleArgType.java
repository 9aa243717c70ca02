/*
 * Reads, parses and writes one non-list navigation argument, switching on kind; kinds 0 and 5
 * share the String paths and differ only in typeName.
 */
package app.query;

import android.os.Bundle;

/**
 * Argument types stored as one primitive or String in a Bundle. kind: 0 string, 1 boolean,
 * 2 float, 3 integer, 4 long, 5 string-valued enum name.
 */
public final class SimpleArgType extends ArgType {
    public final int kind;

    public SimpleArgType(boolean nullable, int kind) {
        super(nullable);
        this.kind = kind;
    }

    @Override
    public Object get(Bundle bundle, String key) {
        // A missing key gives false, 0f, 0 or 0L for the primitive kinds and null for strings.
        switch (kind) {
            case 1: return bundle.getBoolean(key);
            case 2: return bundle.getFloat(key);
            case 3: return bundle.getInt(key);
            case 4: return bundle.getLong(key);
            default: return bundle.getString(key);
        }
    }

    @Override
    public Object parseValue(String value) {
        switch (kind) {
            case 1:
                // Matching is case-sensitive, so "True" throws.
                if ("true".equals(value)) return true;
                if ("false".equals(value)) return false;
                throw new IllegalArgumentException("A boolean NavType only accepts \"true\" or \"false\" values.");
            case 2: return Float.parseFloat(value);
            // "0x1F" parses as hexadecimal 31; an uppercase "0X" prefix falls through to decimal
            // parsing and throws.
            case 3: return value.startsWith("0x") ? Integer.parseInt(value.substring(2), 16) : Integer.parseInt(value);
            case 4: {
                // A trailing L is dropped first, so "12L" gives 12 and "0x10L" gives 16.
                String text = value.endsWith("L") ? value.substring(0, value.length() - 1) : value;
                return text.startsWith("0x") ? Long.parseLong(text.substring(2), 16) : Long.parseLong(text);
            }
            // Only the string kinds map the text "null" to null.
            default: return "null".equals(value) ? null : value;
        }
    }

    @Override
    public void put(Bundle bundle, String key, Object value) {
        // For kinds 1 to 4 a null value throws when it is unboxed.
        switch (kind) {
            case 1: bundle.putBoolean(key, (Boolean) value); break;
            case 2: bundle.putFloat(key, (Float) value); break;
            case 3: bundle.putInt(key, (Integer) value); break;
            case 4: bundle.putLong(key, (Long) value); break;
            default: bundle.putString(key, (String) value); break;
        }
    }

    @Override
    public String typeName() {
        switch (kind) {
            case 1: return "boolean";
            case 2: return "float";
            case 3: return "integer";
            case 4: return "long";
            case 5: return "enum";
            default: return "string";
        }
    }
}
