/*
 * Deletes or saves status media files for each path given, then posts a message on the main thread
 * through ShowMessageAction. Delete mode tries three ways to remove each file. Save mode first
 * makes sure the Pictures/AutoReply target folder exists, then copies each source there with
 * AutoReplyUtils-style media scanning through AppUtils.copyAndScanMedia. Content URIs are first
 * copied into a fixed cache file. An IOException affects only its own path, and the loop goes on
 * with the next one.
 */
package app.autoreply.jobs

import android.net.Uri
import android.os.Environment
import androidx.lifecycle.viewModelScope
import app.util2.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class StatusFileManager(
    private val deleteMode: Boolean,
    private val store: StatusViewModel,
    private val paths: ArrayList<String>,
    private val isImageMode: Boolean
) {
    suspend fun run() {
        val ctx = store.context
        if (deleteMode) {
            paths.forEach { path ->
                try {
                    val file = File(path)
                    // If the plain delete leaves the file in place, the canonical path is tried
                    // next, then a private app file with the same name.
                    file.delete()
                    if (file.exists()) {
                        file.canonicalFile.delete()
                        if (file.exists()) {
                            ctx.deleteFile(file.name)
                        }
                    }
                } catch (e: IOException) {
                    // Each IOException is logged and the loop continues, so the message below is
                    // posted even if some paths failed.
                    e.printStackTrace()
                }
            }
        } else {
            if (isImageMode) {
                AppUtils.createPicturesDir("/AutoReply/StatusImages")
            } else {
                AppUtils.createPicturesDir("/AutoReply/StatusVideos")
            }
            paths.forEach { path ->
                // A document URI keeps the file's path in its encoded last segment.
                val name = if (path.startsWith("content:/")) Uri.parse(path).lastPathSegment ?: path else path
                // With "a/b/c.jpg" this gives "c.jpg"; with no slash, lastIndexOf returns -1, so
                // the whole name is kept.
                val filename = name.substring(name.lastIndexOf("/") + 1)
                try {
                    val src = if (path.startsWith("content:/")) {
                        val uri = Uri.parse(path)
                        val inputStream = ctx.contentResolver.openInputStream(uri)
                        // The same cache file name is used for every URI, so each copy overwrites
                        // the previous one.
                        val cacheFile = if (isImageMode) {
                            File(ctx.cacheDir, "status_file.jpg")
                        } else {
                            File(ctx.cacheDir, "status_file.mp4")
                        }
                        val outputStream = FileOutputStream(cacheFile)
                        // If openInputStream returns null, nothing is copied and the cache file is
                        // left empty.
                        inputStream?.also { AppUtils.copyStream(it, outputStream) }
                        inputStream?.close()
                        outputStream.close()
                        cacheFile
                    } else {
                        File(path)
                    }
                    val dest = if (isImageMode) {
                        File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                .toString() + "/AutoReply/StatusImages/" + filename
                        )
                    } else {
                        File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                .toString() + "/AutoReply/StatusVideos/" + filename
                        )
                    }
                    // The copy uses the original file name, so a file of the same name in the
                    // target folder is the one written to.
                    AppUtils.copyAndScanMedia(ctx, src, dest, isImageMode)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // The message is launched once, after all paths are handled, on the Main dispatcher in the
        // view model's scope.
        @Suppress("UNCHECKED_CAST")
        store.viewModelScope.launch(
            Dispatchers.Main,
            block = ShowMessageAction(store, deleteMode, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
