/*
 * Shows a message with an action button whose click goes to a DispatchClickListener instead of the
 * builder's own click handling.
 */
package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.ui.rules.DispatchClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A message with one action button: the button closes the dialog, then runs [action]
 * (DispatchClickListener action 6).
 */
class SimpleAlertDialog(context: Context, title: String?, message: CharSequence?, actionText: String, action: () -> Unit) {

    private val dialog: AlertDialog = MaterialAlertDialogBuilder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(actionText, null)
        .setNegativeButton(android.R.string.cancel, null)
        .create()

    init {
        // The positive button exists only once the dialog is shown, so its click listener is
        // replaced here; that replacement takes over from the builder's automatic dismiss on
        // click.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener(DispatchClickListener(6, this, action))
        }
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
