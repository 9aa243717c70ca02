/*
 * Acts only while the fragment still has an activity and is added; otherwise dismissing does
 * nothing. Going back through the dispatcher lets any registered back callbacks handle it.
 */
package tagcallbacks

import android.content.DialogInterface
import com.prilavex.autoreply.ui.tags.CreateEditTagFragment

/** Closing the "tag saved" message returns from the tag editor to the list. */
class TagDialogDismissListener(val fragment: CreateEditTagFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        val activity = fragment.activity ?: return
        if (fragment.isAdded) activity.onBackPressedDispatcher.onBackPressed()
    }
}
