package app.reflect;

import app.functions.Function1;

/**
 * Getter type returned by ReflectProperty; it is also a Function1.
 */
public interface ReflectPropertyAccessor extends ReflectOperatorFunction, Function1 {
}
