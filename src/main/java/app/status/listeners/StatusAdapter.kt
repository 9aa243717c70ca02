/*
 * Feeds a grid of status items to a RecyclerView, choosing for each position an image cell, a
 * captioned cell or a native ad cell, and binds selection state onto each cell. A null entry in
 * items marks an ad slot. selectionMode and selectedIds are the shared selection state:
 * ItemLongClickListener changes them and calls notifyDataSetChanged, and onBindViewHolder then
 * reads them to show or hide check icons and overlays. Ads come through lazyHelper, whose value is
 * used as an AdsManager.
 */
package app.status.listeners

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.ContextWrapper
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdsManager
import app.autoreply.callbacks.DependencyProvider
import app.status.listeners.StatusCellBinding as ActiveSpreadSheetDaoHolder
import app.status.listeners.StatusAdBinding as BitmapStreamDecoder
import app.status.listeners.StatusCellBinding as TagDao
import app.actions.HolderAction as TaggedDelegate
import app.glide.options.CustomRequestManager
import app.image.loadImage
import app.ui.base.BaseItemAdapter
import listeners.ActionListener
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.StatusModel
import com.prilavex.autoreply.widgets.SquareImageView
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater

/**
 * The public constructor always passes a new empty ArrayList, so items starts empty, and
 * getItemViewType and onBindViewHolder index this same list object.
 */
class StatusAdapter private constructor(
    val glideRequest: CustomRequestManager,
    val delayClickListener: ActionListener,
    val selectable: Boolean,
    val multiSelect: Boolean,
    val listener: TaggedDelegate,
    val items: ArrayList<StatusModel?>,
) : BaseItemAdapter<StatusModel?>(list = items, hasStableIds = false), ComponentCallbacks {

    constructor(
        glideRequest: CustomRequestManager,
        delayClickListener: ActionListener,
        selectable: Boolean,
        multiSelect: Boolean,
        listener: TaggedDelegate,
    ) : this(glideRequest, delayClickListener, selectable, multiSelect, listener, ArrayList())

    /**
     * This is read for every cell on bind. ItemLongClickListener sets it to true, and nothing in
     * this class sets it back.
     */
    var selectionMode: Boolean = false
    /**
     * Holds the item paths of selected cells, matched against item?.path on bind to set each check
     * icon's selected state.
     */
    val selectedIds: MutableList<String> = arrayListOf()
    /**
     * Built once, under a lock, on first access, which happens when an ad cell is bound; the value
     * DependencyProvider returns is cast to AdsManager there.
     */
    val lazyHelper = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        DependencyProvider(this, 12),
    )

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onLowMemory() {}

    /**
     * For selectable adapters a real item gives 102 and a null entry gives 104; otherwise a real
     * item gives 103. getOrNull also yields null past the end, so for example position 5 of a
     * 5-item list maps to 104.
     */
    override fun getItemViewType(position: Int): Int = when {
        selectable -> if (items.getOrNull(position) == null) 104 else 102
        !selectable -> if (items.getOrNull(position) == null) 104 else 103
        else -> super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            102 -> {
                // Type 102 inflates the image cell and requires a check icon, a SquareImageView
                // and an overlay view, looked up in that order.
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_lui_layout, parent, false)
                // Id of the view being looked up, reported if it is missing.
                var missingId = R.id.app_compat_image_view_02c7
                val checkIcon = ViewBindings.findChildViewById(v, R.id.app_compat_image_view_02c7) as AppCompatImageView?
                if (checkIcon != null) {
                    // missingId is advanced before each lookup, so the exception names the first
                    // view that was absent.
                    missingId = R.id.square_image_view_02c8
                    val imageView = ViewBindings.findChildViewById(v, R.id.square_image_view_02c8) as SquareImageView?
                    if (imageView != null) {
                        val layout = v as ConstraintLayout
                        missingId = R.id.view_0579
                        val overlay = ViewBindings.findChildViewById<View>(v, R.id.view_0579)
                        if (overlay != null) {
                            // ActiveSpreadSheetDaoHolder and TagDao are both aliases of
                            // StatusCellBinding, so image holders and captioned holders share one
                            // binding class.
                            val binding = ActiveSpreadSheetDaoHolder(layout, checkIcon, imageView, layout, overlay, 5)
                            return ImageViewHolder(this, binding)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(missingId),
                )
            }

            103 -> {
                // Type 103 uses the captioned layout and also requires an AppCompatTextView, which
                // is checked between the image lookup and the overlay lookup.
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_nui_layout, parent, false)
                // Id of the view being looked up, reported if it is missing.
                var missingId = R.id.app_compat_image_view_02db
                val checkIcon = ViewBindings.findChildViewById(v, R.id.app_compat_image_view_02db) as AppCompatImageView?
                if (checkIcon != null) {
                    missingId = R.id.square_image_view_02dc
                    val imageView = ViewBindings.findChildViewById(v, R.id.square_image_view_02dc) as SquareImageView?
                    if (imageView != null) {
                        val layout = v as ConstraintLayout
                        missingId = R.id.app_compat_text_view_056a
                        val textView = ViewBindings.findChildViewById(v, R.id.app_compat_text_view_056a) as AppCompatTextView?
                        if (textView != null) {
                            missingId = R.id.view_0580
                            val overlay = ViewBindings.findChildViewById<View>(v, R.id.view_0580)
                            if (overlay != null) {
                                val binding = TagDao(layout, checkIcon, imageView, layout, textView, overlay)
                                return TextViewHolder(this, binding)
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(missingId),
                )
            }

            // Type 104 relies on StatusAdBinding, imported as BitmapStreamDecoder, rather than the
            // manual lookups above.
            104 -> AdViewHolder(
                this, BitmapStreamDecoder.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_ad_layout, parent, false)
                )
            )

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImageViewHolder -> {
                val binding = holder.binding
                val root = binding.rootLayout as ConstraintLayout
                // gridLayoutParams edits and returns the view's existing params; assigning them
                // back makes the view request a new layout with the margins.
                root.layoutParams = gridLayoutParams(root)
                val item = items[position]
                val adapter = holder.adapter
                // This view's tag is set below to a Pair of the item path and the adapter
                // position, which ItemLongClickListener reads to pick the id to select.
                val parent = binding.imageView as SquareImageView
                val checkBox = binding.checkIcon as AppCompatImageView
                (root as View).tag = Triple(
                    adapter.items,
                    position,
                    adapter.multiSelect
                )
                // The check icon and the overlay both follow selectionMode, while isSelected marks
                // only cells whose path is in selectedIds. For example, with selectionMode on and
                // selectedIds = [a], cell a shows a selected check and cell b an unselected one.
                checkBox.visibility = if (adapter.selectionMode) View.VISIBLE else View.GONE
                checkBox.isSelected =
                    adapter.selectedIds.contains(item?.path)
                (binding.overlayView as View).visibility =
                    if (!adapter.selectionMode) View.GONE else View.VISIBLE
                (parent as SquareImageView).tag = Pair(item?.path, holder.getAdapterPosition())
                adapter.glideRequest.loadImage(parent, item?.path)
            }

            is TextViewHolder -> {
                // Same steps as the image branch, plus the caption text.
                val binding = holder.binding
                val root = binding.rootLayout as ConstraintLayout
                root.layoutParams = gridLayoutParams(root)
                val item = items[position]
                val adapter = holder.adapter
                val parent = binding.imageView as SquareImageView
                val checkBox = binding.checkIcon as AppCompatImageView
                (root as View).tag = Triple(
                    adapter.items,
                    position,
                    adapter.multiSelect
                )
                checkBox.visibility = if (adapter.selectionMode) View.VISIBLE else View.GONE
                checkBox.isSelected =
                    adapter.selectedIds.contains(item?.path)
                (binding.overlayView as View).visibility =
                    if (!adapter.selectionMode) View.GONE else View.VISIBLE
                val appCompatTextView = binding.textView as AppCompatTextView
                // The caption falls back to an empty string both for a null item and for a null
                // caption, so a recycled view never keeps the previous caption.
                val textData = if (item == null) {
                    ""
                } else {
                    item.caption ?: ""
                }
                appCompatTextView.text = textData
                (parent as SquareImageView).tag = Pair(item?.path, holder.getAdapterPosition())
                adapter.glideRequest.loadImage(parent, item?.path)
            }

            is AdViewHolder -> {
                val binding = holder.binding
                val root = binding.rootLayout as ConstraintLayout
                val parent = binding.adContainer as FrameLayout
                val layoutParams = gridLayoutParams(root)
                root.layoutParams = layoutParams
                // Any failure in the lazy lookup, the casts or loadNativeAd is swallowed, leaving
                // the ad cell as it was.
                try {
                    val adsManager = holder.adapter.lazyHelper.value as AdsManager
                    // This throws into the catch when the container's context is a wrapper, such
                    // as a ContextThemeWrapper, rather than the Activity itself.
                    val activity = parent.context as Activity
                    // Walk the context wrappers to find the hosting lifecycle owner.
                    var lifecycleOwner: LifecycleOwner? = null
                    var context = parent.context
                    // If no context in the chain is a LifecycleOwner, null is passed to
                    // loadNativeAd.
                    while (context is ContextWrapper) {
                        if (context is LifecycleOwner) {
                            lifecycleOwner = context
                            break
                        }
                        context = context.baseContext
                    }
                    adsManager.loadNativeAd(
                        activity,
                        parent,
                        lifecycleOwner,
                    )
                } catch (_: Exception) {
                }
            }
        }
    }

    companion object {
        /**
         * Reads the m_4dp dimension, truncated to whole pixels, and applies it to all four
         * margins. The view must already carry GridLayoutManager.LayoutParams, as it does inside a
         * grid-managed RecyclerView; otherwise the cast throws.
         */
        fun gridLayoutParams(view: View): GridLayoutManager.LayoutParams {
            val dimensionPixelSize = view.context.resources.getDimension(R.dimen.m_4dp).toInt()
            val layoutParams = view.layoutParams
                    as GridLayoutManager.LayoutParams
            layoutParams.setMargins(
                dimensionPixelSize,
                dimensionPixelSize,
                dimensionPixelSize,
                dimensionPixelSize
            )
            return layoutParams
        }
    }
}
