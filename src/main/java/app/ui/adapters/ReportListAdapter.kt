/*
 * Drives a RecyclerView of reports that also holds button rows and native ad rows in the same
 * list. getItemViewType sorts each entry of items into one of three row kinds, and
 * onCreateViewHolder builds the matching holder. onBindViewHolder then fills report rows from
 * their ReportModel or loads a native ad into an ad row. A null entry stands for a button row, and
 * removeTrailingNull drops one only from the end of the list. The AdsManager is fetched from Koin
 * only when the first ad row is bound.
 */
package app.ui.adapters

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdsManager
import org.koin.android.ext.android.get
import app.databinding.ReportBinding
import app.autoreply.rulestore.NativeAdBinding as BannerAdviewBinder
import app.ui.base.ButtonViewHolder
import com.google.android.material.textview.MaterialTextView
import com.prilavex.autoreply.models.ReportModel
import com.prilavex.autoreply.R
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater

class ReportListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ComponentCallbacks {
    /**
     * Holds report models plus null entries for button rows; getItemCount and every position
     * lookup use this list.
     */
    @JvmField
    val items = ArrayList<ReportModel?>()

    /**
     * The same list object as items under another type, so binding sees each change made through
     * items.
     */
    val displayList: MutableList<ReportModel?>
        = items

    /** No further page exists (the last load brought no rows); a pull-to-refresh clears it. */
    @JvmField
    var allLoaded = false

    fun setAllLoaded(loaded: Boolean) {
        allLoaded = loaded
    }

    /**
     * Resolves the AdsManager from Koin on first access. The SYNCHRONIZED mode runs the lookup
     * only once even if two threads read it first at the same moment.
     */
    private val lazyHelper : Lazy<app.ads.AdsManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AdsManager>()
    }

    /**
     * Only a null last entry is removed; an empty list or a report at the end is left as it is.
     * notifyItemRemoved runs before the removal, while lastIndex still points at the entry being
     * removed. With notify set to false the RecyclerView is not told about the removal.
     */
    fun removeTrailingNull(notify: Boolean) {
        if (items.isNotEmpty() && items[items.lastIndex] == null) {
            if (notify) notifyItemRemoved(items.lastIndex)
            items.removeAt(items.lastIndex)

        }
    }

    /**
     * The checks run in order. A null entry, or a position outside the list, gives 101 for a
     * button row. An entry whose toString() is empty gives 104 for an ad row. Anything else uses
     * the default type, which builds a report row.
     */
    override fun getItemViewType(position: Int): Int = when {
        items.getOrNull(position) == null -> 101
        items.getOrNull(position).toString().isEmpty() -> 104
        else -> super.getItemViewType(position)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Both ComponentCallbacks methods do nothing.
     */
    override fun onLowMemory() = Unit

    override fun onConfigurationChanged(newConfig: Configuration) = Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // BannerAdviewBinder is NativeAdBinding under an import alias; it binds the inflated
            // item_native_ad view for the AdViewHolder.
            104 -> {
                AdViewHolder(
                    this,
                    BannerAdviewBinder.inflate(
                        LayoutInflater.from(parent.context).inflate(R.layout.item_native_ad, parent, false)
                    )
                )
            }

            101 -> ButtonViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_button_row, parent, false)
            )
            else -> {
                // Each lookup must succeed before the next one runs. The root is cast to
                // ConstraintLayout only after the two inner layouts are found.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_report, parent, false)
                // id of the first required child view that could not be found
                var missingId = R.id.constraint_layout_019f
                var reportHolder: RecyclerView.ViewHolder? = null
                if ((ViewBindings.findChildViewById(view, R.id.constraint_layout_019f) as ConstraintLayout?) != null) {
                    missingId = R.id.constraint_layout_01a6
                    val layout = ViewBindings.findChildViewById(view, R.id.constraint_layout_01a6) as ConstraintLayout?
                    if (layout != null) {
                        val root = view as ConstraintLayout
                        missingId = R.id.guideline_0283
                        // The three guidelines only have to exist; they are not passed to the
                        // binding.
                        if ((ViewBindings.findChildViewById(view, R.id.guideline_0283) as Guideline?) != null) {
                            missingId = R.id.guideline_0285
                            if ((ViewBindings.findChildViewById(view, R.id.guideline_0285) as Guideline?) != null) {
                                missingId = R.id.guideline_0289
                                if ((ViewBindings.findChildViewById(view, R.id.guideline_0289) as Guideline?) != null) {
                                    missingId = R.id.material_text_view_0529
                                    val titleView = ViewBindings.findChildViewById(view, R.id.material_text_view_0529) as MaterialTextView?
                                    if (titleView != null) {
                                        missingId = R.id.content_view
                                        val contentView = ViewBindings.findChildViewById(view, R.id.content_view) as MaterialTextView?
                                        if (contentView != null) {
                                            missingId = R.id.subtitle_view
                                            val subtitleView = ViewBindings.findChildViewById(view, R.id.subtitle_view) as MaterialTextView?
                                            if (subtitleView != null) {
                                                missingId = R.id.footer_view
                                                val footerView = ViewBindings.findChildViewById(view, R.id.footer_view) as MaterialTextView?
                                                if (footerView != null) {
                                                    missingId = R.id.divider
                                                    val bottomDivider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                                                    if (bottomDivider != null) {
                                                        missingId = R.id.top_divider
                                                        val topDivider = ViewBindings.findChildViewById<View>(view, R.id.top_divider)
                                                        if (topDivider != null) {
                                                            reportHolder = ReportViewHolder(
                                                                binding = ReportBinding(
                                                                    root, layout, titleView, contentView, subtitleView,
                                                                    footerView, bottomDivider, topDivider, 1
                                                                )
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Null here means the chain stopped early; getResourceName turns missingId into a
                // readable resource name for the message.
                reportHolder
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
            }
        }

    /**
     * Report rows and ad rows are bound here; button rows get nothing from this method.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ReportViewHolder -> {
                // A null model leaves the report row unchanged.
                val model = displayList.get(position)
                if (model != null) {
                    holder.binding.apply {
                        val titleText = titleView
                        val footerLayout = layout
                        val contentText = contentView
                        val subtitleText = subtitleView
                        val footerText = footerView
                        val topDivider = dividerTop
                        val bottomDivider = dividerBottom
                        // A null or empty title falls back to name. With title "", name "Ann" and
                        // body "Hi", the view shows "Ann:" with "Hi" on the next line.
                        val designation = if (model.title?.isNotEmpty() == true) model.title else model.name
                        titleText.text = "$designation:\n${model.body}"
                        contentText.text = model.description
                        subtitleText.text = model.footer
                        // The description text fills both contentView and footerView.
                        footerText.text = model.description
                        // The footer layout shows only for a non-empty footer, and both dividers
                        // copy its visibility, so a row without a footer shows neither divider.
                        footerLayout.visibility = if (model.footer?.isNotEmpty() == true) View.VISIBLE else View.GONE
                        topDivider.visibility = if (footerLayout.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                        bottomDivider.visibility = if (footerLayout.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                    }
                }

            }
            is AdViewHolder -> try {
                holder.binding.apply {
                    // Binding the first ad row triggers the Koin lookup of AdsManager.
                    val adsManager = lazyHelper.value
                    // The ad container's context must be an Activity; otherwise this cast throws
                    // and loadNativeAd is never reached.
                    val activity = adContainer.context as Activity
                    val container = adContainer as FrameLayout
                    // walk the context wrappers up to the first lifecycle owner
                    var context: Context = container.context
                    // The ContextWrapper test comes first, so a context that is not a wrapper ends
                    // the walk with null. Otherwise each step moves to baseContext until it meets
                    // a LifecycleOwner, such as a ComponentActivity.
                    var lifecycleOwner: LifecycleOwner?
                    while (true) {
                        if (context !is ContextWrapper) {
                            lifecycleOwner = null
                            break
                        }
                        if (context is LifecycleOwner) {
                            lifecycleOwner = context
                            break
                        }
                        context = context.baseContext
                    }
                    // Passes the AdsManager as item and the lifecycle owner found above, which may
                    // be null.
                    AdsManager.loadNativeAd(
                        item = adsManager,
                        activity = activity,
                        container = container,
                        lifecycleOwner = lifecycleOwner,
                        rid = 1008
                    )
                }
            } catch (e: Exception) {
                // a failed ad load leaves the slot empty
            }
        }

    }
}
