/*
 * Wraps kotlinx.serialization descriptors and builders. Descriptor exposes a serial name, and
 * DescriptorBuilder adds elements from wrapped or plain descriptors. ClassDescriptor lists a
 * class's element names and descriptors by index.
 */
package descriptors

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

/** A serial descriptor (kotlinx.serialization) as the serializer lambdas use it. */
class Descriptor(val descriptor: SerialDescriptor) {
    fun serialName(): String = descriptor.serialName
}

/** The builder of a class descriptor; [element] adds a named element. */
class DescriptorBuilder(val builder: ClassSerialDescriptorBuilder) {
    companion object {
        /** [descriptor] is a [Descriptor] or a SerialDescriptor. */
        @JvmStatic
        fun element(builder: DescriptorBuilder, elementName: String, descriptor: Any) {
            // Unwraps a Descriptor. A value that is neither a Descriptor nor a SerialDescriptor
            // throws ClassCastException.
            val serial = if (descriptor is Descriptor) descriptor.descriptor else descriptor as SerialDescriptor
            builder.builder.element(elementName, serial)
        }
    }
}

/** A class descriptor's element names and descriptors. */
class ClassDescriptor(val descriptor: SerialDescriptor) {
    /**
     * Both lists are rebuilt on every read, in element index order. They are empty when the
     * descriptor has no elements.
     */
    val elementNames: List<String> get() = List(descriptor.elementsCount) { descriptor.getElementName(it) }
    val elementDescriptors: List<Descriptor>
        get() = List(descriptor.elementsCount) { Descriptor(descriptor.getElementDescriptor(it)) }
}

object DescriptorKinds {
    /** The kind of a polymorphic value resolved at run time. */
    @JvmField
    val nestedKind: SerialKind = SerialKind.CONTEXTUAL
}
