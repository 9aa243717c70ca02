/*
 * Builds a read-only text dialog once, at construction; each show() displays that same dialog, and
 * OK closes it.
 */
package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** A dialog that shows [text] under [title] (previews and help), closed with OK. */
class TextDialog(context: Context, title: String?, text: CharSequence?) {

    private val dialog: AlertDialog = MaterialAlertDialogBuilder(context)
        .setTitle(title)
        .setMessage(text)
        .setPositiveButton(android.R.string.ok, null)
        .create()

    fun show() = dialog.show()
}
