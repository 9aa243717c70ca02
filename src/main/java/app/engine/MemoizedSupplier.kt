package app.engine

/** Glide's lazily computed, remembered value under its short name. */
typealias MemoizedSupplier<T> = com.bumptech.glide.util.GlideSuppliers.GlideSupplier<T>
