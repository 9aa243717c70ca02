/*
 * invoke does a fresh lookup through d_2.n(dialog).get on every call, passing the requested class
 * and null, so caching is left to whichever lazy holds this initializer.
 */
package app.ui.callbacks

import app.prefs.AppPreferences
import background.SpreadsheetSyncScheduler
import com.bumptech.glide.d_2
import com.prilavex.autoreply.ui.spreadsheet.dialog.SpreadsheetSyncIntervalBottomSheetDialog

/**
 * Lazy initializer for [SpreadsheetSyncIntervalBottomSheetDialog]: `kind` 0
 * resolves [AppPreferences], any other value resolves [SpreadsheetSyncScheduler].
 */
class SpreadsheetSyncLazy(
    private val dialog: SpreadsheetSyncIntervalBottomSheetDialog,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> d_2.n(dialog).get(
            AppPreferences::class, null,
        )
        else -> d_2.n(dialog).get(
            SpreadsheetSyncScheduler::class, null,
        )
    }
}
