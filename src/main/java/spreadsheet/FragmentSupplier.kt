/*
 * Supplies a value by type. Type 0 returns the result of get, called with
 * SpreadsheetSyncScheduler's class and null, on what d_2.n gives for the fragment. Any other type
 * returns the fragment itself.
 */
package spreadsheet

import background.SpreadsheetSyncScheduler
import com.prilavex.autoreply.ui.spreadsheet.ManageSpreadsheetFragment
import kotlin.jvm.internal.Lambda

class FragmentSupplier(val fragment: ManageSpreadsheetFragment, val type: Int) :
    Lambda<Any?>(
        0,
    ), Function0<Any?> {

    override fun invoke(): Any?{
        return when (type) {
            0-> com.bumptech.glide.d_2.n(fragment).get(SpreadsheetSyncScheduler::class, null)
            1-> fragment
            else -> (fragment)
        }
    }
}
