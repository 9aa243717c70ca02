package app.autoreply.rulestore

import android.view.View
import androidx.viewbinding.ViewBinding

/** Views of a received test message row (layout 2131558654): sender text and time. */
class ReceiveTestHolderBinding(
    @JvmField val root: View,
    @JvmField val senderView: View,
    @JvmField val timeView: View
) : ViewBinding {
    override fun getRoot(): View = root
}
