/*
 * Click wiring for plain text rows. The DispatchClickListener action is chosen once, when the
 * holder is created, from the type of the adapter's listener, and the listener is attached to the
 * row's first view.
 */
package app.ui.rules

import androidx.recyclerview.widget.RecyclerView
import app.autoreply.adapters.ReplyListAdapter
import app.autoreply.rulestore.RowBinding
import callbacks.ItemActionListener

/**
 * A plain text row of ReplyListAdapter mode 1: the Dialogflow language list (listener a
 * com.bumptech.glide.h_2 holding the rule editor, DispatchClickListener action 0) or another list
 * whose listener is an ItemActionListener (action 1).
 */
class PlainTextHolder(val adapter: ReplyListAdapter, @JvmField val binding: RowBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        val action = if (adapter.listener is ItemActionListener) 1 else 0
        binding.firstView.setOnClickListener(DispatchClickListener(action, adapter, this))
    }
}

/** The language rows of the rule editor are plain text rows. */
typealias LanguageHolder = PlainTextHolder
