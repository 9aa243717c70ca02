/*
 * Saves one settings text field to preferences after each edit, with the field chosen by kind: 0
 * is the default message, 1 the reply message title, 2 the ignored contacts, and any other kind
 * the specific contacts. Only afterTextChanged does any work; the other two callbacks do nothing.
 */
package app.settings

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.edit
import com.prilavex.autoreply.ui.settings.SettingsFragment
import databinding.SettingsBinding

class SettingsTextWatcher(val fragment: SettingsFragment, val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) { 0, 1, 2, 3 -> {} }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) { 0, 1, 2, 3 -> {} }
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                val prefs = fragment.appPreferences()
                val b = (fragment.binding as SettingsBinding?)
                // The value is trimmed before saving, so an entry of "  hi " is stored as "hi".
                val value = b?.etDefaultMessage?.text.toString().trim()
                // The edit extension applies the change without blocking by default, once for
                // every change to the text.
                prefs.prefs.edit { putString("defaultMessage", value) }
            }
            1 -> {
                val prefs = fragment.appPreferences()
                val b = (fragment.binding as SettingsBinding?)
                val input = b?.etReplyMessageTitle?.text.toString().trim()
                prefs.prefs.edit { putString("replyMessageTitle", input) }
            }
            2 -> {
                val prefs = fragment.appPreferences()
                val b = (fragment.binding as SettingsBinding?)
                val input = b?.etIgnoredContacts?.text.toString().trim()
                prefs.prefs.edit { putString("ignoredContactGroup", input) }
            }
            else -> {
                val prefs = fragment.appPreferences()
                val b = (fragment.binding as SettingsBinding?)
                val input = b?.etSpecificContacts?.text.toString().trim()
                prefs.prefs.edit { putString("specificContactGroup", input) }
            }
        }
    }
}
