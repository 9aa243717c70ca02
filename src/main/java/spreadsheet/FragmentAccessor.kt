/*
 * Returns the fragment's host activity for type 0, where requireActivity throws if the fragment is
 * not attached, and returns the fragment itself for any other type.
 */
package spreadsheet

import com.prilavex.autoreply.ui.spreadsheet.AddSpreadsheetFragment
import kotlin.jvm.internal.Lambda

class FragmentAccessor(val fragment: AddSpreadsheetFragment, val type: Int) :
    Lambda<Any>(0),
    Function0<Any> {

    override fun invoke(): Any {
        return when (type) {
        0-> fragment.requireActivity()
        else -> fragment
        }
    }
}
