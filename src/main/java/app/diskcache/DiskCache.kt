/*
 * Finishes edits of a file-based cache. Each entry owns valueCount clean files and the same number
 * of .tmp dirty files. Under the cache's lock, completeEdit either moves the written dirty files
 * over the clean ones or deletes them. It then frees the entry for the next editor.
 */
package app.diskcache

import java.io.File

/**
 * A directory of cached entries, each with [valueCount] files. An entry is written through an
 * editor into its dirty files; completing the edit keeps them (success) or throws them away.
 */
class DiskCache(val directory: File, val valueCount: Int) {

    companion object {
        @JvmStatic
        fun completeEdit(cache: DiskCache, editor: Any, success: Boolean) {
            synchronized(cache) {
                // An editor that is not a ResponseCallbackHandler targeting a DiskCacheEntry makes
                // the call return without doing anything.
                val entry = entryOf(editor) ?: return
                // Only the entry's current editor may complete it; a stale or foreign editor
                // throws.
                if (entry.currentEditor !== editor) throw IllegalStateException()
                for (i in 0 until cache.valueCount) {
                    val dirty = entry.dirtyFiles[i]
                    if (success) {
                        // A value that was never written keeps its old clean file untouched.
                        if (dirty.exists()) {
                            val clean = entry.cleanFiles[i]
                            // The old clean file is deleted first, so the rename never has to meet
                            // an existing file.
                            clean.delete()
                            dirty.renameTo(clean)
                        }
                    } else {
                        dirty.delete()
                    }
                }
                // An entry becomes readable only through a successful edit; a failed first edit
                // leaves it unreadable.
                if (success) entry.readable = true
                entry.currentEditor = null
            }
        }

        private fun entryOf(editor: Any): DiskCacheEntry? =
            (editor as? app.adapter.ResponseCallbackHandler)?.target as? DiskCacheEntry
    }
}

/** One cached entry: its clean (readable) and dirty (being written) files. */
class DiskCacheEntry(val key: String, cache: DiskCache) {
    @JvmField
    var readable: Boolean = false

    @JvmField
    var currentEditor: Any? = null

    /**
     * For example, key "a" with valueCount 2 gives clean files a.0 and a.1, and dirty files
     * a.0.tmp and a.1.tmp.
     */
    val cleanFiles: Array<File> = Array(cache.valueCount) { File(cache.directory, "$key.$it") }
    val dirtyFiles: Array<File> = Array(cache.valueCount) { File(cache.directory, "$key.$it.tmp") }
}
