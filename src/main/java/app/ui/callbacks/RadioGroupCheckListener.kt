/*
 * Routes radio button changes by kind. For kind 0 it maps the checked button to a sync interval in
 * minutes, saves it, notifies the parent fragment manager and, if spreadsheet sync is on,
 * reschedules the sync. Otherwise it stores the checked child's index on the export fragment and
 * reapplies its filters.
 */
package app.ui.callbacks

import android.os.Bundle
import android.widget.RadioGroup
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import app.prefs.AppPreferences
import background.SpreadsheetSyncScheduler
import com.prilavex.autoreply.ui.analytic.ExportChatMessageHistoryFragment
import com.prilavex.autoreply.ui.spreadsheet.dialog.SpreadsheetSyncIntervalBottomSheetDialog
import com.prilavex.autoreply.R

/**
 * Radio group listener shared by two screens. `kind` 0 stores the spreadsheet
 * sync interval, any other value updates the chat history export selection.
 */
class RadioGroupCheckListener(
    private val host: Fragment,
    private val kind: Int,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (kind) {
            0 -> {
                val dialog = host as SpreadsheetSyncIntervalBottomSheetDialog
                val prefs = dialog.appPreferences as Lazy<*>
                // Any id not listed falls back to 360 minutes.
                val minutes = when (checkedId) {
                    R.id.fifteen -> 15
                    R.id.one_hour -> 60
                    R.id.thirty_minutes -> 30
                    R.id.twelve_hours -> 720
                    R.id.two_hours -> 120
                    else -> 360
                }
                (prefs.value as AppPreferences).prefs.edit {
                    putInt("syncIntervalMinutes", minutes)
                }
                // The result is sent after the preference is written, so a listener reading
                // syncIntervalMinutes sees the new value.
                dialog.parentFragmentManager.setFragmentResult(
                    "spreadsheetSyncIntervalChanged",
                    Bundle(0),
                )
                if ((prefs.value as AppPreferences).prefs.getBoolean("isSyncSpreadsheet", false)) {
                    ((dialog.viewModel as Lazy<*>).value as SpreadsheetSyncScheduler)
                        .scheduleSpreadsheetSync(minutes)
                }
            }
            else -> {
                val fragment = host as ExportChatMessageHistoryFragment
                // The index is the button's position among all of the group's children, so any
                // non-button children placed before it shift the value.
                fragment.selectedIndex = group.indexOfChild(group.findViewById(checkedId))
                fragment.applyFilters()
            }
        }
    }
}
