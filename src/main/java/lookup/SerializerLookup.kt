/*
 * Resolves a serializer for a generic type in two steps. serializersFor finds one serializer per
 * type argument in a module, and parametrizedSerializer then builds the class's serializer from
 * that list using the empty module.
 */
package lookup

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull

/** Serializer lookup for generic types: the serializers of the type arguments, then the class's own. */
object SerializerLookup {
    /** One serializer per type argument; null when one is missing and [failOnMissing] is false. */
    @JvmStatic
    fun serializersFor(module: SerializersModule, types: List<*>, failOnMissing: Boolean): List<KSerializer<Any?>>? {
        val result = ArrayList<KSerializer<Any?>>(types.size)
        for (type in types) {
            // Each entry must be a KType, or the cast throws ClassCastException.
            type as KType
            // With failOnMissing set, a missing serializer throws. Without it, the first missing
            // one returns null for the whole call rather than a partial list.
            @Suppress("UNCHECKED_CAST")
            val serializer = (if (failOnMissing) module.serializer(type) else module.serializerOrNull(type) ?: return null)
                as KSerializer<Any?>
            result.add(serializer)
        }
        return result
    }

    /** The serializer of [clazz] built from the serializers of its type arguments, or null. */
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    @JvmStatic
    fun parametrizedSerializer(
        clazz: KClass<*>,
        serializers: List<KSerializer<Any?>>,
        elementClassifier: () -> Any?
    ): KSerializer<Any>? = try {
        // Any exception from this lookup, such as for a class with no serializer, becomes a null
        // result.
        @Suppress("UNCHECKED_CAST")
        modules.EmptyModule.instance.serializer(clazz, serializers, false) as KSerializer<Any>
    } catch (e: Exception) {
        null
    }
}
