/*
 * Contracts for building loaders. A factory makes a loader from the registry, and a fetcher
 * factory turns a content URI into a fetcher. Of the two concrete loaders, one keeps a config and
 * a kind, the other keeps a fetcher factory.
 */
package loader

import android.net.Uri

/** A model loader (Glide) built by a [LoaderFactory]. */
interface Loader

/** Builds the loader of one model type. */
interface LoaderFactory {
    fun createTask(registry: LoaderRegistry): Loader
}

/** Creates the data fetcher of a content URI. */
interface FetcherFactory {
    fun createFetcher(uri: Uri): com.bumptech.glide.load.data.DataFetcher<*>
}

/** The settings a configured loader is built with (kind picks the loader). */
class LoaderConfig(val kind: Int)

/** A loader made from a [LoaderConfig]. */
class ConfiguredLoader(val config: LoaderConfig, val kind: Int) : Loader

/** Loads URIs through the fetchers of [factory]. */
class UriStreamLoader(val factory: FetcherFactory) : Loader
