/*
 * The contract for loading emoji metadata, and the factory that makes the loader's threads.
 */
package app.emoji

import app.callbacks.LoaderCallback
import java.util.concurrent.ThreadFactory

/** Loads the emoji metadata and reports to the callback. */
interface MetadataLoader {
    fun load(callback: LoaderCallback)
}

/** Creates the loader threads under one name. */
class NamedThreadFactory(val name: String) : ThreadFactory {
    /**
     * Every thread gets the same name and runs at minimum priority.
     */
    override fun newThread(task: Runnable): Thread = Thread(task, name).apply { priority = Thread.MIN_PRIORITY }
}
