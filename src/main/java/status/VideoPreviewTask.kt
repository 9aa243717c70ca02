/*
 * Looks up the content layout through the activity's binding only when run, then picks by kind
 * alone: 0 shows the progress, 1 or any other value hides it.
 */
package status

import com.prilavex.autoreply.ui.status.VideoPreviewActivity

/**
 * Posted by the video preview's save/delete observer (StateObserver kind 6): kind 0 shows the
 * progress while the file is saved or deleted, any other kind hides it again.
 */
class VideoPreviewTask(private val activity: VideoPreviewActivity, private val kind: Int) : Runnable {
    override fun run() {
        val layout = activity.viewBinding().contentLayout
        if (kind == 0) layout.showProgress() else layout.hideProgress()
    }
}
