/*
 * View bindings and RecyclerView holders of the status screens. Image and video holders send taps
 * to the adapter's shared delayClickListener and differ only in the number passed to
 * ItemLongClickListener. StatusAdBinding.bind finds the ad frame by id and throws when it is
 * missing. SpanLookup lets null list entries, the ad slots, fill a whole grid row.
 */
package app.status.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.s1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import databinding.ImageViewBinding
import android.widget.FrameLayout
import com.prilavex.autoreply.R

/**
 * The views of one status cell (layouts item_lui_layout for an image, item_nui_layout for a video
 * with its length in [textView]): the check mark and dim overlay shown in selection mode.
 */
class StatusCellBinding private constructor(
    private val root: ConstraintLayout,
    val checkIcon: AppCompatImageView,
    val imageView: View,
    val rootLayout: View,
    val overlayView: View,
    val textView: AppCompatTextView?,
) : ViewBinding {
    /** An image cell; [kind] is the cell kind (5). */
    constructor(root: ConstraintLayout, checkIcon: AppCompatImageView, imageView: View, rootLayout: View, overlayView: View, kind: Int) :
        this(root, checkIcon, imageView, rootLayout, overlayView, null as AppCompatTextView?)

    /** A video cell with its length text. */
    constructor(root: ConstraintLayout, checkIcon: AppCompatImageView, imageView: View, rootLayout: View, textView: AppCompatTextView, overlayView: View) :
        this(root, checkIcon, imageView, rootLayout, overlayView, textView)

    /**
     * This root is what ImageViewHolder and TextViewHolder pass to RecyclerView as the itemView.
     */
    override fun getRoot(): View = root
}

/**
 * A list row of three views under one layout: a total-message row (kind 3: counts and name) or a
 * drawer menu row (kind 6: icon, badge, title).
 */
class RowBinding(
    private val root: ConstraintLayout,
    val layout: View,
    val firstView: View,
    val secondView: View,
    val thirdView: View,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}

/** An image status cell: a tap opens or selects it, a long press starts selection. */
class ImageViewHolder(val adapter: StatusAdapter, val binding: StatusCellBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        // Listeners are set once per holder, so they survive rebinding; every cell shares the
        // adapter's single tap listener.
        binding.rootLayout.setOnClickListener(adapter.delayClickListener)
        // The last argument is 0 here and 1 in TextViewHolder, the two holders' only difference.
        binding.rootLayout.setOnLongClickListener(ItemLongClickListener(adapter, this, 0))
    }
}

/** A video status cell, with its length under the thumbnail. */
class TextViewHolder(val adapter: StatusAdapter, val binding: StatusCellBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.rootLayout.setOnClickListener(adapter.delayClickListener)
        binding.rootLayout.setOnLongClickListener(ItemLongClickListener(adapter, this, 1))
    }
}

/** The views of an ad cell of the status grid (item_ad_layout): the frame the ad loads into. */
class StatusAdBinding(val rootLayout: ConstraintLayout, val adContainer: FrameLayout) : ViewBinding {
    override fun getRoot(): View = rootLayout

    companion object {
        private const val AD_FRAME_ID = R.id.frame_layout_00b3

        @JvmStatic
        fun bind(view: View): StatusAdBinding {
            // Searches the view and its descendants; a missing frame throws NullPointerException
            // naming the id's resource.
            val frame = view.findViewById<FrameLayout?>(AD_FRAME_ID)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(AD_FRAME_ID))
            // The root must be a ConstraintLayout; any other type throws ClassCastException here.
            return StatusAdBinding(view as ConstraintLayout, frame)
        }
    }
}

/** An ad cell of the status grid (users without Pro). */
class AdViewHolder(val adapter: StatusAdapter, val binding: StatusAdBinding) :
    RecyclerView.ViewHolder(binding.root)

/**
 * One status page (tab): its grid, and the select-all, save/delete and share buttons, whose tag
 * holds the page's grid adapter.
 */
class ReplyGroupViewHolder(val adapter: SectionAdapter, val binding: s1_2) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * One listener for all three buttons, set once per holder; each cast throws if its field is
     * not a View.
     */
    init {
        (binding.c as View).setOnClickListener(adapter.delayClickListener)
        (binding.d as View).setOnClickListener(adapter.delayClickListener)
        (binding.e as View).setOnClickListener(adapter.delayClickListener)
    }
}

/** In a status grid an ad cell takes the whole row (2 columns); a status takes one. */
class SpanLookup(private val items: List<*>) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Null marks an ad slot: a null at position 4 gives span 2, a full row of the two-column grid,
     * while a status gives 1. Positions out of range also give 2, because getOrNull answers null
     * there.
     */
    override fun getSpanSize(position: Int): Int = if (items.getOrNull(position) == null) 2 else 1
}

/** A full-screen status image page. */
class StatusViewHolder(val adapter: MultiTypeAdapter, val binding: ImageViewBinding) :
    RecyclerView.ViewHolder(binding.root)
