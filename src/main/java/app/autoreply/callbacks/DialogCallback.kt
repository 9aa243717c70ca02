/*
 * Closes the dialog on any button, then presses back on a fragment owner's activity for kinds 0 to
 * 2, or finishes an activity owner for kind 5.
 */
package app.autoreply.callbacks

import android.content.DialogInterface

/**
 * Button of the screens' help and information dialogs (ActionCallback kinds 0, 1, 2 and 6);
 * [owner] is the screen that showed it. The dialog closes.
 */
class DialogCallback(val owner: Any, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        // Because the casts use as?, an owner of another type or a fragment without an activity
        // gets only the dismissal.
        when (kind) {
            // The "saved" message of the menu editors and the menu settings: back to the list.
            0, 1, 2 -> (owner as? androidx.fragment.app.Fragment)?.activity?.onBackPressedDispatcher?.onBackPressed()
            // The "saved" message of the rule editor: the editor closes.
            5 -> (owner as? android.app.Activity)?.finish()
        }
    }
}
