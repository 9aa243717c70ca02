/*
 * A filter that answers whether one content type is acceptable.
 */
package http

/** Decides whether a content type is accepted. */
interface MimeMatcher {
    fun contains(contentType: MimeType): Boolean
}
