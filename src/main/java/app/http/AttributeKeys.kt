/*
 * Holds one shared attribute key, named BodyTypeAttributeKey, for a request's AttributeValue.
 */
package app.http

import attributes.AttributeKey
import types.AttributeValue

/** Attribute keys of a request. */
object AttributeKeys {
    @JvmField
    val valueKey = AttributeKey<AttributeValue>("BodyTypeAttributeKey")
}
