package databinding

import androidx.viewbinding.ViewBinding
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/**
 * fragment_menu_reply_detail: the root is the list container.
 */
class MenuReplyDetailBinding(
    @JvmField val rootView: AutoReplyConstraintLayout,
    @JvmField val constraintLayout: AutoReplyConstraintLayout
) : ViewBinding {
    @JvmField val layout = constraintLayout
    @JvmField val contentLayout = constraintLayout

    override fun getRoot(): AutoReplyConstraintLayout = rootView
}
