package serializers

/** Serializer type under the name the caches use (kotlinx.serialization's KSerializer). */
typealias Serializer = kotlinx.serialization.KSerializer<*>
