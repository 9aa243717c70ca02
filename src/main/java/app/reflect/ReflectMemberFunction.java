/*
 * Joins ReflectProperty and ReflectPropertyDescriptor without adding any members.
 */
package app.reflect;

public interface ReflectMemberFunction extends ReflectProperty, ReflectPropertyDescriptor {
}
