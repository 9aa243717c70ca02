/*
 * Holds the row's views as public Java fields and returns the ConstraintLayout root from getRoot.
 * This satisfies both the androidx ViewBinding interface and the app's Binding interface.
 */
package binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.textview.MaterialTextView

/**
 * item_spreadsheet_message: one spreadsheet row (message and reply).
 */
class SheetRowViews(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val tvMessage: MaterialTextView,
    @JvmField val tvReply: MaterialTextView,
    @JvmField val lineStart: View,
    @JvmField val lineEnd: View,
    @JvmField val flags: Int
) : ViewBinding, Binding {

    override fun getRoot(): ConstraintLayout = rootView
}
