/*
 * Base for argument types that read and write values in a Bundle, parse them from text and report
 * whether null is accepted. By default, readValue ignores its first argument and delegates to
 * parseValue, and toString returns typeName. The shared instances are built from two subclasses,
 * each given a nullable flag and an int variant.
 */
package app.query;

import android.os.Bundle;

public abstract class ArgType {

    /**
     * The int picks a variant inside each subclass, so one number means different types in the
     * two. For example, 5 is nullableEnumArgType as a SimpleArgType and nullableDoubleArgType as a
     * NullableArgType.
     */
    public static final SimpleArgType boolArgType = new SimpleArgType(false, 1);
    public static final SimpleArgType floatArgType = new SimpleArgType(false, 2);
    public static final SimpleArgType intArgType = new SimpleArgType(false, 3);
    public static final SimpleArgType longArgType = new SimpleArgType(false, 4);
    public static final NullableArgType nullableBoolArgType = new NullableArgType(true, 9);
    public static final NullableArgType nullableBoolListArgType = new NullableArgType(true, 7);
    public static final NullableArgType nullableDoubleArgType = new NullableArgType(true, 5);
    public static final SimpleArgType nullableEnumArgType = new SimpleArgType(true, 5);
    public static final NullableArgType nullableFloatArgType = new NullableArgType(true, 4);
    public static final NullableArgType nullableFloatListArgType = new NullableArgType(true, 3);
    public static final NullableArgType nullableIntArgType = new NullableArgType(true, 1);

    public static final NullableArgType nullableIntListArgType = new NullableArgType(true, 2);
    public static final NullableArgType nullableLongArgType = new NullableArgType(true, 8);
    public static final NullableArgType nullableLongListArgType = new NullableArgType(true, 6);
    public static final NullableArgType nullableStringArgType = new NullableArgType(true, 0);
    public static final SimpleArgType stringArgType = new SimpleArgType(false, 0);

    public final boolean nullable;

    public ArgType(boolean nullable) {
        this.nullable = nullable;
    }

    public abstract Object get(Bundle bundle, String str);

    public abstract Object parseValue(String value);

    public abstract void put(Bundle bundle, String str, Object obj);

    public abstract String typeName();

    /**
     * The default discards the previous value obj and parses str afresh. Subclasses can override
     * this to combine the two.
     */
    public Object readValue(Object obj, String str) {
        return parseValue(str);
    }

    @Override
	public final String toString() {
        return typeName();
    }

    /**
     * String.valueOf is used, so a null value becomes the text "null".
     */
    public String valueToString(Object obj) {
        return String.valueOf(obj);
    }
}
