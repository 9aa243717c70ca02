/*
 * Plain holders for one image decode: DecodeJob carries its DecodeHelper settings and the
 * DecodeCallback that is asked to reschedule or told whether a data fetch succeeded or failed.
 */
package app.autoreply.rulestore

import app.imagedecode.SourceKey
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import loader.LoadRequest
import loader.SourceFetcher

/** Hears what became of a data fetch of a decode job. */
interface DecodeCallback {
    fun reschedule(reason: Int)

    fun onDataFetcherReady(sourceKey: SourceKey, data: Any?, fetcher: SourceFetcher<*>, source: DataSource, originalKey: SourceKey?)

    fun onDataFetcherFailed(originalKey: SourceKey?, error: Exception, fetcher: SourceFetcher<*>, source: DataSource)
}

/** The decode settings of a job (its disk cache strategy). */
class DecodeHelper(@JvmField val diskCacheStrategy: DiskCacheStrategy)

/**
 * One image decode: the load it is waiting for, the data to write to the disk cache first, the
 * key it was asked for and who hears about it.
 */
class DecodeJob(@JvmField val helper: DecodeHelper, @JvmField val callback: DecodeCallback) {
    /**
     * These start null and nothing in this class sets them, so readers must handle null.
     */
    @JvmField var loadData: LoadRequest? = null
    @JvmField var dataToCache: Any? = null
    @JvmField var originalKey: SourceKey? = null
}
