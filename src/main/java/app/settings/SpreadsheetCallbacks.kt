/*
 * Gives rows the screen's nullable click listener; null leaves taps unhandled.
 */
package app.settings

import android.view.View

/** What a spreadsheet row hands its clicks to: the screen's click listener. */
interface SpreadsheetCallbacks {
    val moreOptionListener: View.OnClickListener?
}
