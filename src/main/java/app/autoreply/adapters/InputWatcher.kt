/*
 * Connects text fields to the data they edit, with one watcher class whose behaviour is picked by
 * an integer mode fixed at construction. In modes 0 to 2, afterTextChanged writes the finished
 * text into a target reached through tag and listener: a menu model's title (followed by a summary
 * refresh), or one slot of an editable string list. Mode 3 is only reached through the picker
 * constructor; onTextChanged reads the digits typed so far and may switch the CountryCodePicker's
 * country. In mode 3 the mutable tag holds the text from the previous call, so repeated calls with
 * unchanged text do nothing.
 */
package app.autoreply.adapters

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.hbb20.CCPCountryGroup
import app.ui.rules.EditableItemHolder
import app.ui.rules.ReplyMessageHolder
import app.ui.rules.EditableStringList
import app.ui.rules.EditableStringListAlt
import com.hbb20.CountryCodePicker
import com.prilavex.autoreply.models.MenuReplyModel

class InputWatcher : TextWatcher {
    val mode: Int
    /**
     * Its meaning depends on mode: the edited MenuReplyModel (0), the row's holder (1 or 2), or
     * the last text seen (3, starting null).
     */
    var tag: Any?
    val listener: Any?

    constructor(tag: Any?, listener: RecyclerView.Adapter<*>?, mode: Int) {
        this.mode = mode
        this.tag = tag
        this.listener = listener
    }

    /**
     * Picker-only constructor; tag starts null so the first onTextChanged call always runs the
     * country lookup.
     */
    constructor(listener: CountryCodePicker) {
        mode = 3
        this.listener = listener
        tag = null
    }

    /**
     * Runs after each edit; modes 0, 1 and 2 copy the whole current text into their target, and
     * mode 3 does nothing here.
     */
    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            // Mode 0 sets the model title and then asks the adapter to rebuild its numbered
            // summary, so the summary follows every keystroke.
            0 -> {
                val text = s.toString()
                (tag as MenuReplyModel).title = text
                (listener as MenuEditorAdapter).publishSummary()
            }
            1 -> {
                val text2 = s.toString()
                try {
                    // The list index is read from the row layout's tag as an Int; if any cast
                    // fails or the index is out of range, the exception is caught and the text is
                    // not stored.
                    val position = ((tag as EditableItemHolder).binding.rowLayout as RelativeLayout).tag as Int
                    (listener as EditableStringList).items[position] = text2
                } catch (e: Exception) {
                }
            }
            2 -> {
                val text3 = s.toString()
                try {
                    // Same as mode 1, but the holder and list types are the alternate pair.
                    val position = ((tag as ReplyMessageHolder).binding.rowLayout as RelativeLayout).tag as Int
                    (listener as EditableStringListAlt).items[position] = text3
                } catch (e: Exception) { }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    /**
     * Only mode 3 does work here; modes 0, 1 and 2 leave this call empty.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (mode) {
            0, 1, 2 -> {
            }
            else -> {
                // Picks the country from the area code typed so far (through the picker's public
                // API: the country group of the selected calling code maps an area code to its
                // country).
                val picker = listener as CountryCodePicker
                // tag holds the text seen on the previous call; unchanged text ends the call early.
                val previous = tag as String?
                if (previous != null && previous == s.toString()) {
                    return
                }
                // If no group exists for the selected calling code, the loop is skipped and only
                // the remembered text is updated.
                val group = CCPCountryGroup.getCountryGroupForPhoneCode(picker.selectedCountryCodeAsInt)
                if (group != null) {
                    // Non-digits are dropped, so "(20) 7" becomes "207". The loop then tries "2",
                    // "20" and "207", stopping at the first one that maps to a country. With no
                    // digits the range 1..0 is empty and nothing is looked up.
                    val normalized = s.toString().filter { it.isDigit() }
                    // Area codes are a few digits long; the shortest prefix a country answers to wins.
                    for (prefixLength in 1..minOf(4, normalized.length)) {
                        val detectedCountry = group.getCountryForAreaCode(
                            picker.context,
                            picker.languageToApply,
                            normalized.substring(0, prefixLength)
                        ) ?: continue
                        // The country is set only when it differs from the current selection, so a
                        // prefix that maps to the country already shown leaves the picker as it
                        // is.
                        if (detectedCountry.nameCode != picker.selectedCountryNameCode) {
                            picker.setCountryForNameCode(detectedCountry.nameCode)
                        }
                        break
                    }
                }
                // Saved so that the next call with the same text returns early.
                tag = s.toString()
            }
        }
    }

    private fun onBeforeText(text: CharSequence, position: Int, count: Int, after: Int) {
    }

    private fun onChangeText(text: CharSequence, position: Int, count: Int, after: Int) {
    }

    private fun onTextInput(text: CharSequence, position: Int, count: Int, after: Int) {
    }

    private fun onTextEdit(text: CharSequence, position: Int, count: Int, after: Int) {
    }

    private fun onTextUpdate(text: CharSequence, position: Int, count: Int, after: Int) {
    }

    private fun onTextDelta(text: CharSequence, position: Int, count: Int, after: Int) {
    }

    private fun onTextReplace(text: CharSequence, position: Int, count: Int, after: Int) {
    }

    private fun onAfterText(text: Editable) {
    }
}
