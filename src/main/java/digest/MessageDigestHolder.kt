/*
 * Owns one stateful SHA-256 MessageDigest, which must not be used by two threads at once.
 */
package digest

import java.security.MessageDigest

/** A SHA-256 digest kept in a pool for computing cache keys. */
class MessageDigestHolder {
    @JvmField
    val digest: MessageDigest = MessageDigest.getInstance("SHA-256")
}
