/*
 * Adapts a font-request emoji config to the FontMetadataLoader type used by the emoji load step.
 * Setting the executor passes it on to the config, while reading it always gives null. load
 * fetches the loader stored in the config through reflection and starts it with the given
 * callback.
 */
package app.ads2

import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import emojiloader.FontMetadataLoader
import java.util.concurrent.Executor

/** The metadata loader of a font-provider emoji config, as the emoji load step uses it. */
internal val FontRequestEmojiCompatConfig.metadataLoader: FontMetadataLoader
    get() = ConfigMetadataLoader(this)

/**
 * Hands on to the config's own loader: the executor goes to the config (setLoadingExecutor), and
 * loading runs the loader the config was built with.
 */
private class ConfigMetadataLoader(private val config: FontRequestEmojiCompatConfig) : FontMetadataLoader() {
    override var executor: Executor?
        get() = null
        set(value) {
            // A null executor is ignored, and the config keeps its executor as it was.
            if (value != null) config.setLoadingExecutor(value)
        }

    override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
        // The getter is looked up where it is declared, on EmojiCompat.Config, and made accessible
        // so that it can be invoked even though it is not public.
        val getter = EmojiCompat.Config::class.java.getDeclaredMethod("getMetadataRepoLoader")
        getter.isAccessible = true
        (getter.invoke(config) as EmojiCompat.MetadataRepoLoader).load(loaderCallback)
    }
}
