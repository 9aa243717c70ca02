package app.ui.callbacks

import app.prefs.AppPreferences
import com.bumptech.glide.d_2
import com.prilavex.autoreply.ui.spreadsheet.dialog.CreateSpreadsheetBottomSheetDialog

/**
 * Lazy initializer for [CreateSpreadsheetBottomSheetDialog]: `kind` 0 resolves
 * [AppPreferences], any other value returns the host activity.
 */
class CreateSpreadsheetLazy(
    private val dialog: CreateSpreadsheetBottomSheetDialog,
    private val kind: Int,
) : () -> Any {
    /**
     * Nothing is cached here, so each call looks up again. The else branch throws if the dialog is
     * not attached to an activity.
     */
    override fun invoke(): Any = when (kind) {
        0 -> d_2.n(dialog).get(
            AppPreferences::class, null,
        )
        else -> dialog.requireActivity()
    }
}
