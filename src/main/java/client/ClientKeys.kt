package client

import attributes.AttributeKey

/** Attribute keys of the HTTP client. */
object ClientKeys {
    /** The engine capabilities a request asks for, each with its configuration. */
    @JvmField
    val capabilities = AttributeKey<Map<*, *>>("EngineCapabilities")
}
