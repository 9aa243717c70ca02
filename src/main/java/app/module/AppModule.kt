package app.module

/** Glide's app module under its short name. */
typealias AppModule = com.bumptech.glide.module.AppGlideModule
