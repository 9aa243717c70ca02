/*
 * Holds one rule row: two ConstraintLayouts, two status images, three texts, and a reply Group and
 * a spreadsheet Group. Each Group's visibility covers every view it references. getRoot reports
 * rootView, not layout.
 */
package databinding

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import binding.Binding

/**
 * item_message_rule: a rule row of the rule-selection list.
 */
class MessageRuleBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val layout: ConstraintLayout,
    @JvmField val activeToggle: AppCompatImageView,
    @JvmField val selectedCheck: AppCompatImageView,
    @JvmField val replyGroup: Group,
    @JvmField val spreadsheetGroup: Group,
    @JvmField val patternText: AppCompatTextView,
    @JvmField val replyText: AppCompatTextView,
    @JvmField val labelText: AppCompatTextView
) : ViewBinding, Binding {

    override fun getRoot(): ConstraintLayout = rootView
}
