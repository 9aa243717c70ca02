/*
 * Adds the lateinit and const flags to a callable member.
 */
package app.reflect;

public interface ReflectPropertyDescriptor extends ReflectCallable {
    boolean isLateinit();

    boolean isConst();
}
