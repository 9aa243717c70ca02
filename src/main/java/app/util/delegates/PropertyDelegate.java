/*
 * Contract for supplying a property's value from its owner and descriptor.
 */
package app.util.delegates;

import app.reflect.ReflectPropertyDescriptor;

public interface PropertyDelegate {

    Object getValue(Object thisRef, ReflectPropertyDescriptor property);
}
