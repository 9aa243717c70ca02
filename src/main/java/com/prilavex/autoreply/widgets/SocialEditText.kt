/*
 * After every edit, the text watcher rescans the whole field: the old tag spans are removed and
 * new ones set, so the colouring always matches the current text.
 */
package com.prilavex.autoreply.widgets

import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.prilavex.autoreply.R

/**
 * Text field for reply texts: words starting with '#' (the reply tags/variables) and '@' are
 * shown in the accent colour while the user types.
 */
class SocialEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.editTextStyle,
) : TextInputEditText(context, attrs, defStyleAttr) {

    private val tagColor = ContextCompat.getColor(context, R.color.teal)

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s != null) highlight(s)
            }
        })
    }

    private fun highlight(text: Editable) {
        // Only TagSpan spans are removed, so other spans on the text stay; without this step,
        // spans of edited or deleted tags would remain.
        text.getSpans(0, text.length, TagSpan::class.java).forEach { text.removeSpan(it) }
        var i = 0
        while (i < text.length) {
            val c = text[i]
            // A marker counts only at the start of the text or after whitespace, so the '@' in
            // "a@b" is not coloured.
            if ((c == '#' || c == '@') && (i == 0 || text[i - 1].isWhitespace())) {
                var end = i + 1
                // The tag runs over letters, digits and '_'; a lone marker (end == i + 1) gets no
                // span. For example, in "hi #a_1!" the span covers "#a_1", indexes 3 to 7.
                while (end < text.length && (text[end].isLetterOrDigit() || text[end] == '_')) end++
                if (end > i + 1) text.setSpan(TagSpan(tagColor), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                i = end
            } else {
                i++
            }
        }
    }

    /**
     * This private subclass marks the spans this view added, so highlight can find them again.
     */
    private class TagSpan(color: Int) : ForegroundColorSpan(color)
}
