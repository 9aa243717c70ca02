/*
 * Binds the spreadsheet list screen: psrList also answers to layout and rootView to contentView,
 * each set once from the constructor. getRoot returns that same AutoReplyConstraintLayout root,
 * not a plain View.
 */
package databinding

import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/**
 * fragment_add_spreadsheet: the spreadsheet list with the create button.
 */
class AddSpreadsheetBinding(
    @JvmField val fabAdd: FloatingActionButton,
    @JvmField val rootView: AutoReplyConstraintLayout,
    @JvmField val psrList: AutoReplyConstraintLayout
) : ViewBinding, Binding {
    @JvmField val layout = psrList
    @JvmField val contentView = rootView

    override fun getRoot(): AutoReplyConstraintLayout = rootView
}
