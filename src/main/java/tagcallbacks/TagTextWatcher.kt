/*
 * Listens to an editor field and removes the matching input layout's error once the field holds
 * text; the before-change and during-change callbacks do nothing.
 */
package tagcallbacks

import android.text.Editable
import android.text.TextWatcher
import com.prilavex.autoreply.ui.tags.CreateEditTagFragment

/** Clears the error of the tag editor's title (kind 0) or message (kind 1) field once text is typed. */
class TagTextWatcher(val fragment: CreateEditTagFragment, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Emptying the field leaves any error in place, while typing "a" clears it.
        if (s.isNullOrEmpty()) return
        val binding = fragment.binding ?: return
        if (kind == 0) binding.tagNameLayout.error = null else binding.tagDescriptionLayout.error = null
    }
}
