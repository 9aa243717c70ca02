/*
 * Defines the byte-level reads an image-header parser needs, and the IOException it throws when
 * data stops short.
 */
package app.image.header

import java.io.IOException

/** Reads the header bytes of an image. */
interface ByteReader {
    fun readFully(i: Int, bArr: ByteArray): Int
    fun readUnsignedShort(): Int
    fun readUnsignedByte(): Short
    fun skip(j: Long): Long
}

/** The image data ended before the header did. */
class EndOfStreamException : IOException("Unexpectedly reached end of a file")
