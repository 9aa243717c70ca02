/*
 * Holds one viewer page: a ConstraintLayout root, a TouchImageView, and an Int flags and a Boolean
 * zoomed fixed at construction. zoomed is a val, so it does not follow later zoom changes.
 */
package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.prilavex.autoreply.widgets.TouchImageView

/**
 * item_status_image: one page of the status image viewer.
 */
class ImageViewBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val flags: Int,
    @JvmField val imageView: TouchImageView,
    @JvmField val zoomed: Boolean
) : ViewBinding, Binding {

    override fun getRoot(): ConstraintLayout = rootView
}
