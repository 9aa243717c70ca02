package spreadsheet

import androidx.recyclerview.widget.RecyclerView
import binding.SheetRowViews

/** One row of a linked spreadsheet (incoming message and its reply). */
class SpreadSheetMessageHolder(@JvmField val binding: SheetRowViews) : RecyclerView.ViewHolder(binding.root)
