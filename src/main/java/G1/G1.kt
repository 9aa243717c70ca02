package G1

// R8 names of Glide's engine types (com.bumptech.glide.load.engine).

/** Resource */
typealias C_2 = com.bumptech.glide.load.engine.Resource<*>

/** DiskCacheStrategy */
typealias l_2 = com.bumptech.glide.load.engine.DiskCacheStrategy
