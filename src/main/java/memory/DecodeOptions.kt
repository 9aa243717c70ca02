package memory

/** Glide's pool of byte arrays under the name the code uses (Kotlin only). */
typealias DecodeOptions = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
