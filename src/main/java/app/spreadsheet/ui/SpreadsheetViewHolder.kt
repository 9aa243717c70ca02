/*
 * Holds one spreadsheet list row. It builds a popup menu anchored on the row's more-option button,
 * fills it from the spreadsheet item options menu, and sends clicks through
 * MoreOptionClickListener to the given callbacks.
 */
package app.spreadsheet.ui

import android.widget.PopupMenu
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.settings.SpreadsheetCallbacks
import com.prilavex.autoreply.R
import databinding.ItemSpreadsheetBinding

class SpreadsheetViewHolder(
    callbacks: SpreadsheetCallbacks,
    val binding: ItemSpreadsheetBinding
) : RecyclerView.ViewHolder(binding.container as ConstraintLayout) {

    /**
     * Built once per holder and reused for every row bound to it; nothing here shows it.
     */
    @JvmField
    val popupMenu: PopupMenu

    init {
        val button = binding.btnMoreOption as AppCompatImageButton
        popupMenu = PopupMenu(button.context, button)
        popupMenu.menuInflater.inflate(R.menu.menu_spreadsheet_item_options, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(MoreOptionClickListener(this, callbacks))
    }

}
