/*
 * Declares the loader contracts of the image pipeline. A factory builds a loader from the
 * registry, so one loader can delegate to others, and asset fetchers open paths through an
 * AssetManager.
 */
package app.image.loader

import android.content.res.AssetManager

/** Loads models of one kind into data. */
interface Loader

/** Builds a [Loader] with the registry it may ask for other loaders. */
interface LoaderFactory {
    fun createFactory(registry: LoaderRegistry): Loader
}

/** The loaders known to an image request pipeline. */
open class LoaderRegistry

/** Opens an asset path as a data fetcher. */
interface AssetFetcherFactory {
    /**
     * str is the asset path to open in assets; the returned Glide DataFetcher reads that asset.
     */
    fun createFetcher(assets: AssetManager, str: String): com.bumptech.glide.load.data.DataFetcher<*>
}

/** Loads "file:///android_asset/..." models from the assets. */
class AssetLoader(val kind: Int, val assets: AssetManager, val factory: AssetFetcherFactory) : Loader

/** Remembers built models, keeping at most a given number of them (Glide's own). */
typealias ModelCache = com.bumptech.glide.load.model.ModelCache<Any, Any>
