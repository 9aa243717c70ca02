/*
 * Holds one spreadsheet's views: an outer root, an inner list layout, and header and title texts.
 * Each of them also has a second name.
 */
package databinding

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/**
 * fragment_spreadsheet_view: the rows of one spreadsheet.
 */
class ViewSpreadsheetBinding(
    @JvmField val rootView: AutoReplyConstraintLayout,
    @JvmField val psrList: AutoReplyConstraintLayout,
    @JvmField val headerView: AppCompatTextView,
    @JvmField val titleView: AppCompatTextView
) : ViewBinding, Binding {
    @JvmField val layout = psrList
    @JvmField val tvTitle = titleView
    /**
     * contentView is rootView itself, while layout is the inner psrList. countText is headerView
     * and tvTitle is titleView.
     */
    @JvmField val contentView = rootView
    @JvmField val countText = headerView

    override fun getRoot(): AutoReplyConstraintLayout = rootView
}
