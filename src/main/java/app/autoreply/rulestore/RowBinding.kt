/*
 * Binding shared by two two-view rows; container and textView are other names for firstView and
 * secondView, and flags is stored for callers.
 */
package app.autoreply.rulestore

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Two-view list row (item_reply_text: row + text; item_test_sent: message + time).
 */
class RowBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val firstView: View,
    @JvmField val secondView: View,
    @JvmField val flags: Int
) : ViewBinding {
    @JvmField val container = firstView
    @JvmField val textView = secondView

    override fun getRoot(): ConstraintLayout = rootView
}
