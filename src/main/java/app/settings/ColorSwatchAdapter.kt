/*
 * Shows a row of color swatches in a RecyclerView and frames the one at selectedPosition as
 * selected. onCreateViewHolder inflates item_color_swatch, finds its two text views and wraps them
 * in an ActionModeCallbackWrapper held by an ActionModeWrapper. onBindViewHolder reads that
 * wrapper back to tint the swatch with the entry's color and pick its frame drawable.
 */
package app.settings

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.autoreply.rulestore.ActionModeCallbackWrapper
import app.ui.base.BaseItemAdapter
import listeners.ActionListener
import com.prilavex.autoreply.R
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater

/**
 * selectedPosition is a val, so the highlighted swatch cannot move while this adapter exists.
 */
class ColorSwatchAdapter private constructor(
    val colors: ArrayList<Int?>,
    val selectedPosition: Int,
    val callback: ActionListener
) : BaseItemAdapter<Int?>(colors, false) {

    /**
     * The list handed to BaseItemAdapter is the same colors list that onBindViewHolder reads, so
     * items added to it are what get bound.
     */
    constructor(selectedPosition: Int, callback: ActionListener) :
        this(ArrayList<Int?>(), selectedPosition, callback)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ActionModeWrapper) {
            val number: Number? = colors[position]
            // A null entry skips binding, so the recycled view keeps whatever it showed last.
            if (number != null) {
                val color = number.toInt()
                val adapter = holder.adapter
                // The root FrameLayout is tagged with the position, which ties the view back to
                // its entry in colors.
                val binding = holder.binding
                (binding.context as FrameLayout).tag = position
                ((binding.menus as AppCompatTextView).background as GradientDrawable).setColor(color)
                val queue: View = binding.queue as AppCompatTextView
                // Only the item whose position equals selectedPosition gets bg_swatch_selected;
                // with selectedPosition 2, items 0, 1 and 3 get bg_swatch_unselected.
                queue.background = ContextCompat.getDrawable(
                    queue.context,
                    if (adapter.selectedPosition == position) R.drawable.bg_swatch_selected else R.drawable.bg_swatch_unselected
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 101 goes to BaseItemAdapter; every other type builds a swatch.
        if (viewType != 101) {
            val root = LayoutInflater.from(parent.context).inflate(R.layout.item_color_swatch, parent, false)
            val color = root as FrameLayout
            // missingId follows the lookup in progress, so the exception names whichever child
            // view was absent.
            var missingId = R.id.app_compat_text_view_0500
            val menus = ViewBindings.findChildViewById(root, R.id.app_compat_text_view_0500) as AppCompatTextView?
            if (menus != null) {
                missingId = R.id.app_compat_text_view_0504
                val queue = ViewBindings.findChildViewById(root, R.id.app_compat_text_view_0504) as AppCompatTextView?
                if (queue != null) {
                    // The root FrameLayout is passed twice, and binding.context is cast back to it
                    // in onBindViewHolder.
                    val binding = ActionModeCallbackWrapper(color, color, menus, queue, 3)
                    return ActionModeWrapper(this, binding)
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(missingId)
            )
        }
        return super.onCreateViewHolder(parent, viewType)
    }
}
