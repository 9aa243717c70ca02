/*
 * Holds one history message row: four MaterialTextViews, top and bottom divider Views, and an
 * inner ConstraintLayout, plus an Int flags value fixed at construction.
 */
package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.textview.MaterialTextView

/**
 * item_report: one message of the history lists.
 */
class ReportBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val layout: ConstraintLayout,
    @JvmField val titleView: MaterialTextView,
    @JvmField val contentView: MaterialTextView,
    @JvmField val subtitleView: MaterialTextView,
    @JvmField val footerView: MaterialTextView,
    @JvmField val bottomDivider: View,
    @JvmField val topDivider: View,
    @JvmField val flags: Int
) : ViewBinding, Binding {

    /**
     * Returns rootView, not the inner layout.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
