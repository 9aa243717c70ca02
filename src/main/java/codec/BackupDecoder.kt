/*
 * Picks a decoder from the bytes' content: BsonCodec decodes them when it recognizes BSON,
 * otherwise they are read as UTF-8 text.
 */
package codec

import app.document.BsonCodec
import app.document.Document

/**
 * Reads the content of a .autoreply backup. A file written by BackupWriter holds a BSON document;
 * a hand-made one (like the bundled default_rule.autoreply) may hold the JSON text itself. Both
 * give the same Document, whose toString() is the JSON that BackupViewModel.importBackupJson reads.
 */
object BackupDecoder {
    /**
     * Text is trimmed and then a leading byte-order mark is removed, so a file made of a BOM
     * followed by JSON parses like plain JSON.
     */
    @JvmStatic
    fun decode(bytes: ByteArray): Document =
        if (BsonCodec.looksLikeBson(bytes)) BsonCodec.decode(bytes)
        else Document.parse(String(bytes, Charsets.UTF_8).trim().removePrefix("\uFEFF"))
}
