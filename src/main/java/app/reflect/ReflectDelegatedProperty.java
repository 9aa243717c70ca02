/*
 * Combines the property descriptor flags with the kotlin Function marker.
 */
package app.reflect;

import kotlin.Function;

public interface ReflectDelegatedProperty extends ReflectPropertyDescriptor, Function {
}
