/*
 * On a popup menu click, writes the picked item id into the more-option button's
 * ActiveSpreadsheetTag and passes that button to moreOptionListener, which can then read the
 * choice from the tag.
 */
package app.spreadsheet.ui

import android.view.MenuItem
import android.widget.PopupMenu
import androidx.appcompat.widget.AppCompatImageButton
import app.settings.SpreadsheetCallbacks

class MoreOptionClickListener(
    val viewHolder: SpreadsheetViewHolder,
    val callbacks: SpreadsheetCallbacks
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Despite its name, this is the button itself, not a Context.
        val context = viewHolder.binding.btnMoreOption as AppCompatImageButton

        // The button must already carry an ActiveSpreadsheetTag, or the cast fails.
        val tag = context.tag as ActiveSpreadsheetTag
        tag.itemId = item.itemId

        (viewHolder.binding.btnMoreOption as AppCompatImageButton).tag = tag

        callbacks.moreOptionListener?.onClick(context)

        // The click is reported as handled even when moreOptionListener is null.
        return true
    }

}
