/*
 * Adapts EmojiCompat's metadata loading: a font-provider loader whose executor is set under a
 * lock, and a callback wrapper that passes the outcome on and then shuts down the loader's thread
 * pool.
 */
package emojiloader

import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/** EmojiCompat's MetadataRepoLoader. */
typealias MetadataLoader = EmojiCompat.MetadataRepoLoader

/** A metadata loader that fetches the emoji font from a font provider on [executor] (set under [lock]). */
abstract class FontMetadataLoader : EmojiCompat.MetadataRepoLoader {
    @JvmField
    val lock = Any()

    open var executor: Executor? = null
}

/** Hands the load's outcome to [callback], then shuts [executor] down. */
class LoaderCallbackWrapper(
    private val callback: EmojiCompat.MetadataRepoLoaderCallback,
    private val executor: ThreadPoolExecutor,
) : EmojiCompat.MetadataRepoLoaderCallback() {
    override fun onLoaded(metadataRepo: MetadataRepo) {
        try {
            callback.onLoaded(metadataRepo)
        } finally {
            // Runs in finally, so the pool is shut down even when the callback throws; shutdown
            // lets queued tasks finish but accepts no new ones.
            executor.shutdown()
        }
    }

    override fun onFailed(throwable: Throwable?) {
        try {
            callback.onFailed(throwable)
        } finally {
            executor.shutdown()
        }
    }
}
