package app.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView

/**
 * The views of one report row (layout 2131558650): sender and message, reply, time and the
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
    override fun getRoot(): View = root
}
