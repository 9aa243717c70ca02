/*
 * Holds a content type and matches it, ignoring case, against a pattern whose parts may be *.
 */
package http

/** A content type such as text/plain; `*` matches any type or subtype. */
class MimeType(val contentType: String, val contentSubtype: String) {
    /** Whether this type fits [pattern]. */
    fun match(pattern: MimeType): Boolean {
        if (pattern.contentType != "*" && !pattern.contentType.equals(contentType, ignoreCase = true)) return false
        return pattern.contentSubtype == "*" || pattern.contentSubtype.equals(contentSubtype, ignoreCase = true)
    }

    override fun toString(): String = "$contentType/$contentSubtype"
}
