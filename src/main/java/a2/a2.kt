package a2

import com.bumptech.glide.util.ByteBufferUtil
import com.bumptech.glide.util.Util
import java.io.InputStream
import java.nio.ByteBuffer

// R8 names of Glide's utilities (com.bumptech.glide.util).

/** An InputStream over a ByteBuffer (ByteBufferUtil's ByteBufferStream). */
class a_2(buffer: ByteBuffer) : InputStream() {
    private val stream = ByteBufferUtil.toStream(buffer)

    override fun read(): Int = stream.read()

    override fun read(b: ByteArray, off: Int, len: Int): Int = stream.read(b, off, len)

    override fun available(): Int = stream.available()

    override fun skip(n: Long): Long = stream.skip(n)

    override fun markSupported(): Boolean = stream.markSupported()

    override fun mark(readlimit: Int) = stream.mark(readlimit)

    override fun reset() = stream.reset()
}

/** ByteBufferUtil: [c] rewinds a buffer. */
object b_2 {
    @JvmStatic
    fun c(buffer: ByteBuffer): ByteBuffer = ByteBufferUtil.rewind(buffer)
}

/** Util: [a] asserts the caller is on the main thread. */
object o_2 {
    @JvmStatic
    fun a() = Util.assertMainThread()
}
