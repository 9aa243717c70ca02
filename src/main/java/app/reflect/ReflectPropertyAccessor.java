/*
 * A getter that is both an operator function and a one-argument function.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface ReflectPropertyAccessor extends ReflectOperatorFunction, Function1 {
}
