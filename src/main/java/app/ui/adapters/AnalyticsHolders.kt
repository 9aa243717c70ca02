/*
 * Row holders for the analytics and report lists. Each one keeps the binding of its row layout
 * and, where it needs it, the adapter that built it. Only the per-chat total row wires a click,
 * and it sends that click to its adapter's host.
 */
package app.ui.adapters

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.autoreply.rulestore.NativeAdBinding
import app.status.listeners.MultiTypeAdapter
import app.status.listeners.RowBinding
import app.databinding.ReportBinding

/** A per-chat total row of the analytics lists; a tap opens that chat's history. */
class TotalMessageViewHolder(val adapter: MultiTypeAdapter, val binding: RowBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The safe cast passes null when the host is not a View.OnClickListener, which leaves the row
     * with no click listener. The other cast requires binding.layout to be a ConstraintLayout.
     */
    init {
        (binding.layout as ConstraintLayout).setOnClickListener(adapter.host as? View.OnClickListener)
    }
}

/** A native-ad row of the analytics lists (users without Pro). */
class NativeAdViewHolder(val adapter: MultiTypeAdapter, val binding: NativeAdBinding) :
    RecyclerView.ViewHolder(binding.root)

/** A native-ad row of the report list. */
class AdViewHolder(val adapter: ReportListAdapter, val binding: NativeAdBinding) :
    RecyclerView.ViewHolder(binding.root)

/** A message row of the report list. */
class ReportViewHolder(val binding: ReportBinding) : RecyclerView.ViewHolder(binding.root)
