/*
 * Reacts to view-model events for the edit dialog and ignores any value that is not a
 * SpreadsheetError. For kind 0 it stores the loaded menu item and writes its title or message into
 * the input. Any other kind clears the event state and closes the dialog.
 */
package listeners

import androidx.lifecycle.Observer
import com.prilavex.autoreply.models.MenuReplyModel
import com.prilavex.autoreply.ui.menureply.dialog.EditMenuMessageDialogFragment
import state.SpreadsheetError

/**
 * Observers of the edit dialog: kind 0 the menu item loaded for it (its title or message, as
 * isEditTitle says, fills the field), any other kind the end of the save (the dialog closes).
 */
class EditMenuObserver(val dialog: EditMenuMessageDialogFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value !is SpreadsheetError) return
        when (kind) {
            0 -> {
                val model = value.data as MenuReplyModel? ?: return
                dialog.menuReply = model
                val binding = dialog.viewBinding ?: return
                // The selection then moves to the end of whichever text was set, or to 0 when the
                // text is null.
                binding.editTextInput.setText(if (dialog.isEditTitle) model.title else model.message)
                binding.editTextInput.setSelection(binding.editTextInput.text?.length ?: 0)
            }
            else -> {
                dialog.getViewModel().clearEventState()
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
