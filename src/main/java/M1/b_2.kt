package M1

/** Glide's DefaultOnHeaderDecodedListener(width, height, options). */
typealias b_2 = com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener
