/*
 * The set of 21 characters that cannot appear inside a token of an HTTP header value.
 */
package app.http

/** The separator characters of HTTP header values (RFC 7230 delimiters). */
object HttpSeparators {
    @JvmField
    val SEPARATORS: Set<Char> = setOf('(', ')', '<', '>', '@', ',', ';', ':', '\\', '"', '/', '[', ']', '?', '=', '{', '}', ' ', '\t', '\n', '\r')
}
