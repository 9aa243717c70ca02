/*
 * Holds the detail screen's two AutoReplyConstraintLayouts as given by the caller.
 */
package databinding

import androidx.viewbinding.ViewBinding
import binding.Binding
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/**
 * fragment_menu_reply_detail: the root is the list container.
 */
class MenuReplyDetailBinding(
    @JvmField val rootView: AutoReplyConstraintLayout,
    @JvmField val constraintLayout: AutoReplyConstraintLayout
) : ViewBinding, Binding {
    /**
     * layout is the same view as constraintLayout.
     */
    @JvmField val layout = constraintLayout

    override fun getRoot(): AutoReplyConstraintLayout = rootView
}
