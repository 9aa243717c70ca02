package app.autoreply.adapters

import androidx.recyclerview.widget.RecyclerView
import app.autoreply.rulestore.MenuEditorHolderBinding

/** One editable item title of the menu editor; [owner] republishes the preview when it changes. */
class MenuEditorHolder(@JvmField val owner: MenuEditorAdapter, @JvmField val binding: MenuEditorHolderBinding) :
    RecyclerView.ViewHolder(binding.root)
