/*
 * Lets a class descriptor be built from a serial name and an element count, then filled one
 * element at a time through i.
 */
package i6;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/** A generated class descriptor (kotlinx.serialization's PluginGeneratedSerialDescriptor); i adds an element. */
public class d0_2 extends PluginGeneratedSerialDescriptor {
    public d0_2(String serialName, int elementsCount) {
        super(serialName, null, elementsCount);
    }

    public void i(String name, boolean isOptional) {
        addElement(name, isOptional);
    }
}
