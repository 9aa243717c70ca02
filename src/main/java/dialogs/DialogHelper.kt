/*
 * Builds a Material dialog from resource ids and shows it in one call, so callers get back a
 * dialog that is already on screen, or null when there is no context to build it in.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Builds and shows the app's simple message dialogs from string resources. */
object DialogHelper {

    /**
     * Title and message are string ids (0 = none). The positive button runs [positiveListener]
     * (null: it only closes); with [withNegative] a negative button ([negativeRes], Cancel by
     * default) runs [negativeListener]. [options] is kept for the callers' signature.
     */
    @JvmStatic
    fun showDialog(
        context: Context?,
        titleRes: Int,
        messageRes: Int,
        cancelable: Boolean,
        positiveRes: Int,
        positiveListener: DialogInterface.OnClickListener?,
        negativeRes: Int?,
        negativeListener: DialogInterface.OnClickListener?,
        withNegative: Boolean,
        options: Int,
    ): AlertDialog? {
        // Without a context nothing is built and null is returned.
        if (context == null) return null
        val builder = MaterialAlertDialogBuilder(context).setCancelable(cancelable)
        if (titleRes != 0) builder.setTitle(titleRes)
        if (messageRes != 0) builder.setMessage(messageRes)
        // A positive button is always added; positiveRes 0 falls back to the platform's OK label.
        builder.setPositiveButton(if (positiveRes != 0) positiveRes else android.R.string.ok, positiveListener)
        // Either condition adds the negative button: withNegative true with a null negativeRes
        // gives Cancel, and a non-null negativeRes shows the button even when withNegative is
        // false.
        if (withNegative || negativeRes != null) {
            builder.setNegativeButton(negativeRes ?: android.R.string.cancel, negativeListener)
        }
        return builder.show()
    }
}
