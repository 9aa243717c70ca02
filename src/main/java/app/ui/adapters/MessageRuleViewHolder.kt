/*
 * Holds a rule row's binding and its adapter, and points the whole row's click at the adapter's
 * listener.
 */
package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import databinding.MessageRuleBinding

/** A rule row of the rule chooser; a tap on the row picks or unpicks the rule (ClickDispatcher kind 28). */
class MessageRuleViewHolder(@JvmField val adapter: MessageRuleListAdapter, @JvmField val binding: MessageRuleBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        // Every row gets the same listener object, and that listener receives only the clicked
        // root view.
        binding.root.setOnClickListener(adapter.clickListener)
    }
}
