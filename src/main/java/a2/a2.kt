package a2

import com.bumptech.glide.util.ByteBufferUtil
import com.bumptech.glide.util.Util
import java.io.FilterInputStream
import java.nio.ByteBuffer

// R8 names of Glide's utilities (com.bumptech.glide.util).

/** An InputStream over a ByteBuffer (ByteBufferUtil's ByteBufferStream). */
class a_2(buffer: ByteBuffer) : FilterInputStream(ByteBufferUtil.toStream(buffer))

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
