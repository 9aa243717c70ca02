package app.serialization

/** A kotlinx.serialization serializer. */
typealias Serializer = kotlinx.serialization.KSerializer<*>
