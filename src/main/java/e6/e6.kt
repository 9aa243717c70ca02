package e6

// R8 names of kotlinx.serialization's public types.

/** KSerializer */
typealias b_2 = kotlinx.serialization.KSerializer<*>

/** SerializationException(message) */
typealias k_2 = kotlinx.serialization.SerializationException
