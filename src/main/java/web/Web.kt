/*
 * Small value types for building requests and reading responses; the header and parameter builders
 * inherit their append behaviour from StringValuesBuilder.
 */
package web

import values.StringValuesBuilder

/** Request method. */
class HttpMethod(val value: String) {
    override fun toString(): String = value

    companion object {
        @JvmField
        val Get = HttpMethod("GET")
    }
}

class HeaderBuilder(initialCapacity: Int) : StringValuesBuilder(initialCapacity)

class ParameterBuilder(initialCapacity: Int) : StringValuesBuilder(initialCapacity)

/** Headers of a built request. */
class Headers(val values: Map<String, List<String>>)

/** A built URL. */
class Url(val text: String) {
    override fun toString(): String = text
}

/** The parts of a URL being built. */
class UrlBuilder {
    /**
     * A fresh builder starts with protocol http, host localhost, and no path, user, password or
     * fragment.
     */
    var protocol: String = "http"
    var host: String = "localhost"
    var port: Int = 0
    var pathSegments: List<String> = emptyList()
    var user: String? = null
    var password: String? = null
    var encodedParameters: ParameterBuilder = ParameterBuilder(7)
    var parameters: Any? = null
    var fragment: String = ""
    var trustPort: Boolean = false
}

/** HTTP status of a response. */
class StatusCode(val value: Int, val description: String) {
    /**
     * Prints the code and the reason, so StatusCode(404, "Not Found") shows "404 Not Found".
     */
    override fun toString(): String = "$value $description"
}

/** HTTP version of a response. */
class ProtocolVersion(val name: String, val major: Int, val minor: Int) {
    /**
     * ProtocolVersion("HTTP", 1, 1) prints as "HTTP/1.1".
     */
    override fun toString(): String = "$name/$major.$minor"
}
