/*
 * Loads a status item into an ImageView through the app's Glide request manager, with a static
 * wrapper for Java callers.
 */
package app.image

import android.net.Uri
import android.widget.ImageView
import app.glide.options.CustomRequestManager

/**
 * Shows a status image (a file path or a content URI of the granted status folder) in [view]
 * through Glide; a video path shows its first frame.
 */
fun CustomRequestManager.loadImage(view: ImageView, path: String?) {
    // A null path clears the view, so a reused view shows nothing stale.
    if (path == null) {
        clear(view)
        return
    }
    // A path starting with content:/ is parsed as a Uri; any other path is passed to Glide as a
    // file path string.
    val source: Any = if (path.startsWith("content:/")) Uri.parse(path) else path
    load(source).into(view)
}

/** The same loading in the static form the status pager calls. */
object ImageLoading {
    @JvmStatic
    fun loadImage(requestManager: CustomRequestManager, view: ImageView, path: String?) =
        requestManager.loadImage(view, path)
}
