/*
 * Converts nullable navigation arguments between text, Bundle entries and values, choosing the
 * behaviour by kind. parseValue turns one piece of text into a boxed value, readValue builds the
 * list kinds by appending each parsed element to the array built so far, put stores a value with
 * the Bundle method matching the kind, and get reads it back. A null put stores a null String, so
 * the key stays present and later reads of it yield null.
 */
package app.query;

import android.os.Bundle;

/**
 * Nullable argument types and list types. kind: 0 string, 1 integer, 2 integer list, 3 float
 * list, 4 float, 5 double, 6 long list, 7 boolean list, 8 long, 9 boolean. A missing key or the
 * text "null" gives null.
 */
public final class NullableArgType extends ArgType {
    public final int kind;

    public NullableArgType(boolean nullable, int kind) {
        super(nullable);
        this.kind = kind;
    }

    @Override
    public Object get(Bundle bundle, String key) {
        // A missing key returns null at once; a present key is then read according to kind.
        if (!bundle.containsKey(key)) return null;
        switch (kind) {
            case 2: return bundle.getIntArray(key);
            case 3: return bundle.getFloatArray(key);
            case 6: return bundle.getLongArray(key);
            case 7: return bundle.getBooleanArray(key);
            // Scalar kinds use the untyped get, so whatever object is stored under the key comes
            // back.
            default: return bundle.get(key);
        }
    }

    @Override
    public Object parseValue(String value) {
        // The text "null" means null for every kind, the string kind included.
        if (value == null || "null".equals(value)) return null;
        switch (kind) {
            // List kinds parse a single element here; readValue appends it to the array.
            case 1: case 2: return ArgType.intArgType.parseValue(value);
            case 3: case 4: return Float.parseFloat(value);
            case 5: return Double.parseDouble(value);
            case 6: case 8: return ArgType.longArgType.parseValue(value);
            case 7: case 9: return ArgType.boolArgType.parseValue(value);
            default: return value;
        }
    }

    @Override
    public Object readValue(Object previous, String value) {
        Object parsed = parseValue(value);
        // A null element leaves a list unchanged, so previous [1, 2] read with "null" stays [1,
        // 2]; scalar kinds return null.
        if (parsed == null && (kind == 2 || kind == 3 || kind == 6 || kind == 7)) return previous;
        switch (kind) {
            // Example: previous null and "7" give [7], then "9" gives [7, 9].
            case 2: return append((int[]) previous, (Integer) parsed);
            case 3: return append((float[]) previous, (Float) parsed);
            case 6: return append((long[]) previous, (Long) parsed);
            case 7: return append((boolean[]) previous, (Boolean) parsed);
            default: return parsed;
        }
    }

    private static int[] append(int[] previous, int value) {
        // Each append copies the whole array, so reading n elements copies about n²/2 values in
        // total.
        int[] out = previous == null ? new int[1] : java.util.Arrays.copyOf(previous, previous.length + 1);
        out[out.length - 1] = value;
        return out;
    }

    private static float[] append(float[] previous, float value) {
        float[] out = previous == null ? new float[1] : java.util.Arrays.copyOf(previous, previous.length + 1);
        out[out.length - 1] = value;
        return out;
    }

    private static long[] append(long[] previous, long value) {
        long[] out = previous == null ? new long[1] : java.util.Arrays.copyOf(previous, previous.length + 1);
        out[out.length - 1] = value;
        return out;
    }

    private static boolean[] append(boolean[] previous, boolean value) {
        boolean[] out = previous == null ? new boolean[1] : java.util.Arrays.copyOf(previous, previous.length + 1);
        out[out.length - 1] = value;
        return out;
    }

    @Override
    public void put(Bundle bundle, String key, Object value) {
        if (value == null) {
            bundle.putString(key, null);
            return;
        }
        switch (kind) {
            // A value of the wrong boxed type for the kind throws ClassCastException.
            case 1: bundle.putInt(key, (Integer) value); break;
            case 2: bundle.putIntArray(key, (int[]) value); break;
            case 3: bundle.putFloatArray(key, (float[]) value); break;
            case 4: bundle.putFloat(key, (Float) value); break;
            case 5: bundle.putDouble(key, (Double) value); break;
            case 6: bundle.putLongArray(key, (long[]) value); break;
            case 7: bundle.putBooleanArray(key, (boolean[]) value); break;
            case 8: bundle.putLong(key, (Long) value); break;
            case 9: bundle.putBoolean(key, (Boolean) value); break;
            default: bundle.putString(key, (String) value); break;
        }
    }

    @Override
    public String typeName() {
        // List kinds name themselves with [] and carry no nullable suffix.
        switch (kind) {
            case 1: return "integer_nullable";
            case 2: return "integer[]";
            case 3: return "float[]";
            case 4: return "float_nullable";
            case 5: return "double_nullable";
            case 6: return "long[]";
            case 7: return "boolean[]";
            case 8: return "long_nullable";
            case 9: return "boolean_nullable";
            default: return "string_nullable";
        }
    }
}
