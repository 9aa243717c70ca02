/*
 * View binding for a received test message row: its root constraint layout with sender and time
 * text views, and the root returned as is.
 */
package app.autoreply.rulestore

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView

/**
 * item_test_received: sender message and time.
 */
class ReceiveTestHolderBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val senderView: MaterialTextView,
    @JvmField val timeView: MaterialTextView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
