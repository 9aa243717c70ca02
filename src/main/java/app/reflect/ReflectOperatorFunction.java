/*
 * Narrows ReflectFunction for operator functions without adding any members.
 */
package app.reflect;

public interface ReflectOperatorFunction extends ReflectFunction {
}
