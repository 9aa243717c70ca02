/*
 * A view binding for one report row. It keeps the row's root together with direct references to an
 * inner layout, four text views and two dividers, so the adapter never has to look them up by id.
 */
package app.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView
import com.prilavex.autoreply.R

/**
 * The views of one report row (layout R.layout.item_report): sender and message, reply, time and the
 * package/footer part between two dividers.
 */
class ReportBinding(
    private val root: ConstraintLayout,
    val layout: ConstraintLayout,
    val titleView: MaterialTextView,
    val contentView: MaterialTextView,
    val subtitleView: MaterialTextView,
    val footerView: MaterialTextView,
    val dividerBottom: View,
    val dividerTop: View,
    val kind: Int,
) : ViewBinding {
    /**
     * Only the root passed in at construction is exposed as the binding's view to attach.
     */
    override fun getRoot(): View = root
}
