/*
 * A single entry point that hands backup bytes, already Base64-decoded, to BackupDecoder and
 * returns its Document.
 */
package helpers

import app.document.Document
import codec.BackupDecoder

/** Unpacks the bytes of a Drive backup (Base64-decoded already) into its document. */
object NavigationHelper {
    @JvmStatic
    fun unpack(bytes: ByteArray): Document = BackupDecoder.decode(bytes)
}
