package imaging

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import java.io.InputStream

/** A buffered image stream whose buffers come from [pool] (Glide's RecyclableBufferedInputStream). */
class BufferedImageStream(source: InputStream?, pool: ArrayPool?) :
    RecyclableBufferedInputStream(requireNotNull(source) { "source" }, requireNotNull(pool) { "pool" })
