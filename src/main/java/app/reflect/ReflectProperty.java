/*
 * Reads a property's value or its delegate for a given instance and exposes its getter.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface ReflectProperty extends ReflectPropertyDescriptor, Function1 {
    ReflectPropertyAccessor getGetter();

    Object get(Object instance);

    Object getDelegate(Object instance);
}
