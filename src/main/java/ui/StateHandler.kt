/*
 * Maps each sync result to the layout's progress overlay and red message. A success carries a
 * string resource id resolved through the layout's context, while a message error carries ready
 * text; a null layout or state does nothing.
 */
package ui

import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import state.ReadState
import state.SpreadsheetMessageError
import state.SpreadsheetSuccess
import state.SpreadsheetSyncResult
import com.prilavex.autoreply.R

/**
 * Shows [state] on [layout]: the progress overlay while loading, then the message of a success or
 * of a message error (any other state only hides the overlay).
 */
fun handleState(state: SpreadsheetSyncResult?, layout: AutoReplyConstraintLayout?) {
    if (layout == null || state == null) return
    when (state) {
        is ReadState -> layout.showProgress()
        is SpreadsheetSuccess -> {
            layout.hideProgress()
            AutoReplyConstraintLayout.showMessage(layout, layout.context.getString(state.message), true, R.color.red, 6)
        }
        is SpreadsheetMessageError -> {
            layout.hideProgress()
            AutoReplyConstraintLayout.showMessage(layout, state.message, true, R.color.red, 6)
        }
        else -> layout.hideProgress()
    }
}
