/*
 * Lets each option add its key bytes and its value to a cache-key hash.
 */
package app.image.option

import java.security.MessageDigest

/** Feeds an option's key and value into a cache-key digest. */
interface KeyUpdater {
    fun updateDigest(bArr: ByteArray, obj: Any?, digest: MessageDigest)
}
