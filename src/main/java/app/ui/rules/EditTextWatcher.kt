/*
 * Writes each edit of a row's text field back into the EditableListAdapter's data, so typed text
 * is still there when the row is rebound. Mode 0 stores into items, and any other mode stores into
 * the parallel values list, at the position read from the row root's tag. Only afterTextChanged
 * changes any data.
 */
package app.ui.rules

import android.text.Editable
import android.text.TextWatcher
import android.widget.RelativeLayout
import java.util.ArrayList

class EditTextWatcher(
    val holder: EditableItemHolderAlt,
    val adapter: EditableListAdapter,
    val mode: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, i: Int, count: Int, after: Int) {
        when (mode) {
            0 -> onTextRemoved(s, i, count, after)
            1 -> onTextRemoved(s, i, count, after)
        }
    }

    override fun onTextChanged(s: CharSequence?, i: Int, before: Int, count: Int) {
        when (mode) {
            0 -> onTextReplaced(s, i, before, count)
            1 -> onTextReplaced(s, i, before, count)
        }
    }

    /**
     * The position comes from the root view's tag and not from a captured index, so a recycled
     * holder writes to the row it is currently showing. A missing or non-Int tag, or a position
     * outside the list, throws inside the try, and then the edit is not stored.
     */
    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> {
                val value = s.toString()
                try {
                    val position = (holder.binding.root as RelativeLayout).tag as Int
                    adapter.items[position] = value
                } catch (e: Exception) {
                }
            }
            else -> {
                val value = s.toString()
                try {
                    val position = (holder.binding.root as RelativeLayout).tag as Int
                    val list = (adapter.values as ArrayList<String>)
                    list[position] = value
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun onTextInserted(incomingText: CharSequence?, i: Int, removed: Int, inserted: Int) {

    }

    private fun onTextRemoved(incomingText: CharSequence?, i: Int, removed: Int, inserted: Int) {

    }

    private fun onTextReplaced(incomingText: CharSequence?, i: Int, removed: Int, inserted: Int) {

    }

    private fun onTextEdited(incomingText: CharSequence?, i: Int, count: Int, after: Int) {
    }
}
