/*
 * Holds the settings screen's three small listeners. Two are dialog buttons that dismiss the
 * dialog before acting, and the third is an event callback that shows a message on the root
 * layout.
 */
package settings

import android.content.DialogInterface
import app.ui.clicks.MenuReplyClicks
import com.prilavex.autoreply.R
import com.prilavex.autoreply.ui.settings.SettingsFragment
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import events.EventCallback

/**
 * Buttons of the settings screen's upgrade dialog: kind 1 opens the upgrade screen, any other kind
 * only closes the dialog.
 */
class SettingsDialogCallback(val fragment: SettingsFragment, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        if (kind == 1) MenuReplyClicks.navigate(fragment, R.id.storeFragment, null)
    }
}

/**
 * The confirm button of the Drive restore dialog (ActionCallback kind 3, value 13): the restore
 * waits for the Google account, then runs (pending action 2).
 */
class SettingsCallback(val fragment: SettingsFragment, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        // The value is set before refreshLoginState runs, so it is already in place during that
        // call.
        fragment.pendingAction = 2
        fragment.refreshLoginState()
    }
}

/** Shows a message (its string id arrives as the value) once it has passed the ads gate. */
class SettingsResultCallback(val fragment: SettingsFragment, val kind: Int) : EventCallback() {
    override fun onEvent(value: Int) {
        // A value of 0 carries no message id, and a detached fragment cannot resolve strings
        // because getString would throw.
        if (!fragment.isAdded || value == 0) return
        val layout = fragment.binding?.rootLayout ?: return
        AutoReplyConstraintLayout.showMessage(layout, fragment.getString(value), false, R.color.green, 6)
    }
}
