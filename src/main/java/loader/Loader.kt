/*
 * Pairs a load's source cache key with the fetcher that reads it, and exposes a fetcher's reported
 * data source through c.
 */
package loader

import app.imagedecode.SourceKey
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher

/** Glide's data fetcher with the source it reads from ([c]). */
abstract class SourceFetcher<T> : DataFetcher<T> {
    /**
     * Reads getDataSource from the same fetcher, so the answer is whatever the subclass reports.
     */
    fun c(): DataSource = dataSource
}

/** One load of a model: the cache key of its source and the fetcher that reads it. */
class LoadRequest(@JvmField val sourceKey: SourceKey, @JvmField val dataFetcher: SourceFetcher<*>)

/** The model loaders registered for each model type. */
open class LoaderRegistry
