package databinding

import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/**
 * fragment_add_spreadsheet: the spreadsheet list with the create button.
 */
class AddSpreadsheetBinding(
    @JvmField val fabAdd: FloatingActionButton,
    @JvmField val rootView: AutoReplyConstraintLayout,
    @JvmField val psrList: AutoReplyConstraintLayout
) : ViewBinding {
    @JvmField val layout = rootView

    override fun getRoot(): AutoReplyConstraintLayout = rootView
}
