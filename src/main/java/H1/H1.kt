package H1

// R8 names of Glide's pools (com.bumptech.glide.load.engine.bitmap_recycle).

/** BitmapPool */
typealias a_2 = com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

/** ArrayPool */
typealias f_2 = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
