/*
 * Adapts kotlinx.serialization descriptors to the local Descriptor type. It offers one shared
 * descriptor for String and index-based access to a class descriptor's element names and element
 * descriptors.
 */
package serialinternal

import descriptors.Descriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

object StringDescriptorHolder {
    @JvmField
    val descriptor = Descriptor(String.serializer().descriptor)
}

/** A generated class descriptor read by index. */
class GeneratedSerialDescriptor(val descriptor: SerialDescriptor) {
    /**
     * This list is rebuilt on every read; valid indices run from 0 to elementsCount minus 1.
     */
    val elementNames: List<String> get() = List(descriptor.elementsCount) { descriptor.getElementName(it) }
    fun elementDescriptor(index: Int): Descriptor = Descriptor(descriptor.getElementDescriptor(index))
}

/** A serializer of three parts (a triple). */
class ThreePartSerializer(val first: KSerializer<*>, val second: KSerializer<*>, val third: KSerializer<*>)
