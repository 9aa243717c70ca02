/*
 * Binds one spreadsheet row. inflate creates item_spreadsheet and passes it to bind, which finds
 * the title, subtitle, more-options button and icon by id and casts the root to ConstraintLayout.
 * By default the row is not attached to the parent, as RecyclerView adapters require, since the
 * list attaches item views itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.prilavex.autoreply.R

/**
 * item_spreadsheet: a linked or found spreadsheet with its more-options button.
 */
class ItemSpreadsheetBinding(
    @JvmField val container: ConstraintLayout,
    @JvmField val tvTitle: AppCompatTextView,
    @JvmField val tvSubtitle: AppCompatTextView,
    @JvmField val btnMoreOption: AppCompatImageButton,
    @JvmField val ivIcon: AppCompatImageView
) : ViewBinding, Binding {

    /**
     * Here the root field is named container, not rootView.
     */
    override fun getRoot(): ConstraintLayout = container

    companion object {
        /** Builds the binding from an inflated layout; a missing view throws with its resource name. */
        @JvmStatic
        fun bind(view: View): ItemSpreadsheetBinding {
            val tvTitle = requireView<AppCompatTextView>(view, R.id.tv_spreadsheet_title)
            val tvSubtitle = requireView<AppCompatTextView>(view, R.id.tv_spreadsheet_subtitle)
            val btnMoreOption = requireView<AppCompatImageButton>(view, R.id.btn_more_option)
            val ivIcon = requireView<AppCompatImageView>(view, R.id.iv_spreadsheet_icon)
            // Title and subtitle share a type and are positional; swapping them would still
            // compile but show the text in the wrong view.
            return ItemSpreadsheetBinding(view as ConstraintLayout, tvTitle, tvSubtitle, btnMoreOption, ivIcon)
        }
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemSpreadsheetBinding {
            val view = inflater.inflate(R.layout.item_spreadsheet, parent, false)
            // Skipped when parent is null.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }
    }
}
