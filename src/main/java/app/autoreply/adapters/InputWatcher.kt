package app.autoreply.adapters

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.phone.PhoneNumberText
import app.ui.rules.EditableItemHolder
import app.ui.rules.ReplyMessageHolder
import app.ui.rules.EditableStringList
import app.ui.rules.EditableStringListAlt
import com.hbb20.CountryCodePicker
import com.prilavex.autoreply.models.MenuReplyModel

/**
 * One watcher class for several edit targets; mode picks the behaviour, and the CountryCodePicker
 * constructor always uses mode 3.
 */
class InputWatcher : TextWatcher {
    val mode: Int
    var tag: Any?
    val listener: Any?

    constructor(tag: Any?, listener: RecyclerView.Adapter<*>?, mode: Int) {
        this.mode = mode
        this.tag = tag
        this.listener = listener
    }

    constructor(listener: CountryCodePicker) {
        mode = 3
        this.listener = listener
        tag = null
    }

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            // Every keystroke is written into the model, then the whole menu summary is rebuilt.
            0 -> {
                val text = s.toString()
                (tag as MenuReplyModel).title = text
                (listener as MenuEditorAdapter).publishSummary()
            }
            1 -> {
                val text2 = s.toString()
                // The position comes from the row layout's tag. If the tag is missing, not an Int
                // or out of range, the exception is swallowed and the list stays unchanged.
                try {
                    val position = ((tag as EditableItemHolder).binding.rowLayout as RelativeLayout).tag as Int
                    (listener as EditableStringList).items[position] = text2
                } catch (e: Exception) {
                }
            }
            2 -> {
                val text3 = s.toString()
                try {
                    val position = ((tag as ReplyMessageHolder).binding.rowLayout as RelativeLayout).tag as Int
                    (listener as EditableStringListAlt).items[position] = text3
                } catch (e: Exception) { }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (mode) {
            0, 1, 2 -> {
            }
            else -> {
                // Picks the country from the area code typed so far
                val picker = listener as CountryCodePicker
                val selectedCountry = CountryCodePicker.a(picker)
                if (selectedCountry != null) {
                    // tag holds the text seen on the previous call; unchanged text, or picker.r0
                    // being false, ends the call early.
                    val previous = tag as String?
                    if (previous != null && previous == s.toString() || !picker.r0) {
                        return
                    }
                    if (picker.C0 != null) {
                        val number = picker.getEditText_registeredCarrierNumber().text.toString()
                        // Shorter than picker.C0.b characters: no lookup.
                        if (number.length >= picker.C0.b) {
                            val normalized = PhoneNumberText.normalize(number)
                            val length = normalized.length
                            val prefixLength = picker.C0.b
                            // Checked again on the normalized text so substring never reads past
                            // its end. With picker.C0.b of 3, "1234567" gives "123".
                            if (length >= prefixLength) {
                                val maybeNumber = normalized.substring(0, prefixLength)
                                // A prefix equal to picker.s0 is not looked up again; s0 is
                                // updated after every lookup.
                                if (maybeNumber != picker.s0) {
                                    val detectedCountry =
                                        picker.C0.a(
                                            picker.e,
                                            picker.languageToApply,
                                            maybeNumber
                                        )
                                    if (detectedCountry != selectedCountry) {
                                        // u0 and t0, the cursor end, are set before
                                        // setSelectedCountry so they are in place when it runs.
                                        picker.u0 = true
                                        picker.t0 = Selection.getSelectionEnd(s)
                                        picker.setSelectedCountry(detectedCountry)
                                    }
                                    picker.s0 = maybeNumber
                                }
                            }
                        }
                    }
                    // Recorded whether or not a lookup ran, so the same text returns early next
                    // time.
                    tag = s.toString()
                }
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
