/*
 * Shows or hides the image preview's progress overlay when run. The binding is fetched at run
 * time, and any kind other than 0 hides the overlay.
 */
package status

import com.prilavex.autoreply.ui.status.ImagePreviewActivity

/**
 * Posted by the image preview's save/delete observer (StateObserver kind 5): kind 0 shows the
 * progress while the file is saved or deleted, any other kind hides it again.
 */
class ImagePreviewTask(private val activity: ImagePreviewActivity, private val kind: Int) : Runnable {
    override fun run() {
        val layout = activity.viewBinding().contentLayout
        if (kind == 0) layout.showProgress() else layout.hideProgress()
    }
}
