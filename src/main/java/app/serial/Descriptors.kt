/*
 * A minimal serial-descriptor model of name, kind and element count. DescriptorImpl also keeps its
 * type parameters and the builder that collected its element names.
 */
package app.serial

/** A serial descriptor of the JSON element serializers (ProviderFactory kinds 10-15). */
interface Descriptor {
    val serialName: String
    val kind: DescriptorKind
    val elementsCount: Int
}

enum class DescriptorKind { CLASS, OBJECT, PRIMITIVE, LIST, MAP, CONTEXTUAL }

/** Collects the element names of a descriptor being built. */
class DescriptorBuilder(val serialName: String) {
    /**
     * Starts empty; element names are appended while the descriptor is built.
     */
    val elementNames: MutableList<String> = ArrayList()
}

class DescriptorImpl(
    override val serialName: String,
    override val kind: DescriptorKind,
    override val elementsCount: Int,
    val typeParameters: List<Descriptor>,
    val builder: DescriptorBuilder,
) : Descriptor {
    /**
     * Prints only the serial name, for example kotlinx.serialization.json.JsonNull.
     */
    override fun toString(): String = serialName
}
