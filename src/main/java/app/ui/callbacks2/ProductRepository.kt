/*
 * A runnable that updates the main screen's content layout with one import outcome, chosen by
 * code. It touches views, so it has to run on the main thread.
 */
package app.ui.callbacks2

import com.prilavex.autoreply.ui.MainActivity
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import state.SpreadsheetError
import state.SpreadsheetSuccess

/**
 * Shows the result of a rules import on the main screen (MainActivityObserver kind 0): code 0 the
 * success message (a string id or text), 1 the failure message, 2 the progress while importing.
 */
class ProductRepository(val activity: MainActivity, val result: Any?, val code: Int) : Runnable {
    override fun run() {
        val layout = activity.binding.contentLayout
        // Any code other than 0 or 1 only shows the progress. For codes 0 and 1, a result of the
        // other class throws ClassCastException.
        when (code) {
            0 -> {
                layout.hideProgress()
                // Code 0 reads the data of a SpreadsheetError. An Int is taken as a string
                // resource id, a String is shown as it is, and any other value shows nothing,
                // though the progress is still hidden.
                val data = (result as SpreadsheetError).data
                val text = when (data) {
                    is Int -> activity.getString(data)
                    is String -> data
                    else -> null
                }
                if (text != null) AutoReplyConstraintLayout.showMessage(layout, text, false)
            }
            1 -> {
                layout.hideProgress()
                // Code 1 reads a SpreadsheetSuccess whose message is a string resource id and
                // shows it with the flag true.
                AutoReplyConstraintLayout.showMessage(layout, activity.getString((result as SpreadsheetSuccess).message), true)
            }
            else -> layout.showProgress()
        }
    }
}
