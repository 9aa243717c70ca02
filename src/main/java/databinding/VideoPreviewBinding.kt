/*
 * Holds the video preview screen's views: the VideoView, the back button, and the save, share and
 * delete buttons. It also holds an ad container and two AutoReplyConstraintLayouts, the outer root
 * and an inner content layout.
 */
package databinding

import android.widget.FrameLayout
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/**
 * activity_video_preview: status video with save/share/delete.
 */
class VideoPreviewBinding(
    @JvmField val rootView: AutoReplyConstraintLayout,
    @JvmField val adContainer: FrameLayout,
    @JvmField val fabSave: FloatingActionButton,
    @JvmField val fabShare: FloatingActionButton,
    @JvmField val fabDelete: FloatingActionButton,
    @JvmField val backButton: AppCompatImageButton,
    @JvmField val contentLayout: AutoReplyConstraintLayout,
    @JvmField val videoView: VideoView
) : ViewBinding, Binding {
    /**
     * rootLayout is the inner contentLayout, not rootView, which is what getRoot returns.
     */
    @JvmField val rootLayout = contentLayout

    override fun getRoot(): AutoReplyConstraintLayout = rootView
}
