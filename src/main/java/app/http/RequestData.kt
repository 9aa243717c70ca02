/*
 * Holds one outgoing request as read-only values: URL, method, headers, body, execution job and
 * attributes. The required-capability set and the timeout override both read the same capability
 * map from the attributes, so a request without that map reports an empty set and no override.
 */
package app.http

import attributes.AttributeMap
import client.ClientKeys
import kotlinx.coroutines.Job
import outgoing.Body
import plugins.Timeout
import web.Headers
import web.HttpMethod
import web.Url

// Request data
class RequestData(
    public val url: Url?,
    public val method: HttpMethod,
    public val headers: Headers?,
    public val body: Body?,
    public val executionContext: Job,
    public val attributes: AttributeMap,
) {
    // Keys of the capability map stored in the attributes, or an empty set.
    public val requiredCapabilities: Set<*> =
        (attributes.getOrNull(ClientKeys.capabilities) as Map<*, *>?)?.keys ?: emptySet<Any?>()

    /**
     * Looks up the Timeout capability key in the capability map; the result is null when the map
     * is absent or has no entry for that key.
     */
    public fun getTimeoutOverride(): Any? {
        val key = Timeout.capability
        return (attributes.getOrNull(ClientKeys.capabilities) as Map<*, *>?)?.get(key)
    }

    override fun toString(): String {
        // Only the URL and method are printed; headers, body and attributes are left out.
        return "HttpRequestData(url=$url, method=$method)"
    }

}
