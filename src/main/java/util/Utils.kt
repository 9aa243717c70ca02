/*
 * Generates session keys from SecureRandom.
 */
package util

import android.content.Context
import java.security.SecureRandom

object Utils {
    /**
     * A new session key for the web companion: 32 random bytes as 64 lowercase hex characters.
     * The browser gets it as the authKey cookie once it has given the passcode.
     */
    @JvmStatic
    fun generateAuthKey(context: Context): String {
        val bytes = ByteArray(32)
        SecureRandom().nextBytes(bytes)
        // Each byte prints as two hex digits, signed values included: -1 gives "ff" and 10 gives
        // "0a".
        return bytes.joinToString("") { "%02x".format(it) }
    }
}
