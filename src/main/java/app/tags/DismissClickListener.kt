/*
 * onClick ignores the clicked View, which may be null, and only calls dismiss on the dialog it was
 * built with.
 */
package app.tags

import android.app.Dialog
import android.view.View

/**
 * The button of a message dialog: closes [dialog]. Kind 0 is the OK of the tag editor's message,
 * kind 1 the second button of the spreadsheet hint; both only close the dialog (what follows runs
 * in the dialog's dismiss listener).
 */
class DismissClickListener(val dialog: Dialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
