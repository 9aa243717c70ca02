/*
 * Builds fixed descriptors for the five JSON element types. Each is created eagerly when its
 * holder object initializes, with zero elements and no type parameters.
 */
package app.serialelements

import app.serial.Descriptor
import app.serial.DescriptorBuilder
import app.serial.DescriptorImpl
import app.serial.DescriptorKind

/**
 * Every descriptor reports elementsCount 0 and gets a fresh builder of the same name, so its
 * element-name list is empty.
 */
private fun descriptor(name: String, kind: DescriptorKind): Descriptor =
    DescriptorImpl(name, kind, 0, emptyList(), DescriptorBuilder(name))

/** Descriptors of the JSON element kinds. */
object NullElementSerializer {
    // JsonNull has the OBJECT kind; primitives and literals are PRIMITIVE, JsonObject is MAP and
    // JsonArray is LIST.
    @JvmField val descriptor = descriptor("kotlinx.serialization.json.JsonNull", DescriptorKind.OBJECT)
}

object PrimitiveElementSerializer {
    @JvmField val descriptor = descriptor("kotlinx.serialization.json.JsonPrimitive", DescriptorKind.PRIMITIVE)
}

object LiteralElementSerializer {
    @JvmField val descriptor = descriptor("kotlinx.serialization.json.JsonLiteral", DescriptorKind.PRIMITIVE)
}

object ObjectElementSerializer {
    @JvmField val descriptor = descriptor("kotlinx.serialization.json.JsonObject", DescriptorKind.MAP)
}

object ArrayElementSerializer {
    @JvmField val descriptor = descriptor("kotlinx.serialization.json.JsonArray", DescriptorKind.LIST)
}
