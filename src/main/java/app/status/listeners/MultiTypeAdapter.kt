/*
 * Drives a RecyclerView in one of two modes fixed by the constructor. In mode 0, built from a
 * CustomRequestManager, it shows status images, and null entries become native-ad pages. In mode
 * 1, built from a list and an ActionListener, it shows per-app message totals, and null entries
 * become native-ad rows. getItemViewType maps each entry to a companion constant,
 * onCreateViewHolder inflates and checks the matching layout, and onBindViewHolder fills it,
 * reading the host and the lazily injected AdsManager back through the holder's adapter reference.
 * Implementing ComponentCallbacks is what lets Koin's inject() extension be called here, and its
 * two callbacks are left empty.
 */
package app.status.listeners

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdsManager
import app.status.listeners.RowBinding as ActiveSpreadSheetDaoHolder
import app.autoreply.rulestore.NativeAdBinding
import databinding.ContainerBinding
import databinding.ImageViewBinding
import app.glide.options.CustomRequestManager
import listeners.ActionListener
import app.image.ImageLoading as Exceptions
import app.ui.adapters.NativeAdViewHolder
import app.ui.adapters.TotalMessageViewHolder
import app.ui.base.BaseItemAdapter
import com.prilavex.autoreply.models.StatusModel
import com.prilavex.autoreply.models.TotalMessageModel
import com.prilavex.autoreply.widgets.TouchImageView
import org.koin.android.ext.android.inject
import com.prilavex.autoreply.R
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater

/**
 * mode is 0 or 1, as set by the public constructors. host is the CustomRequestManager in mode 0
 * and the ActionListener in mode 1, and onBindViewHolder casts it back only in mode 0. items is
 * the same list object handed to BaseItemAdapter.
 */
class MultiTypeAdapter private constructor(
    val items: ArrayList<Any?>,
    val mode: Int,
    val host: Any?
) : BaseItemAdapter<Any?>(items, false), ComponentCallbacks {

    /**
     * Resolved from Koin only on the first .value read, which happens when an ad row binds. A
     * failure to resolve is therefore thrown inside the binding try block and swallowed there.
     */
    val lazyProvider: Lazy<AdsManager> = inject()

    /**
     * List mode (1): the caller's list is used as given, and each null entry becomes an ad row.
     */
    constructor(arrayList: ArrayList<Any?>, iActionListener: ActionListener?) : this(arrayList, 1, iActionListener)

    /**
     * Status mode (0): starts with an empty list that addItems fills. The CustomRequestManager
     * becomes the host used to load images.
     */
    constructor(customRequestManager: CustomRequestManager?) : this(ArrayList(), 0, customRequestManager)

    /**
     * Null entries map to MULTI_NATIVE_AD (104) in both modes. Non-null entries map to STATUS_VIEW
     * (102) in mode 0 and to INSPECTOR (105) otherwise. Example: mode 0 with [model, null] gives
     * 102, then 104.
     */
    override fun getItemViewType(i: Int): Int {
        if (this.mode == 0) {
            // getOrNull makes a position past the end read as null, so it gets the ad type instead
            // of throwing.
            return if (items.getOrNull(i) == null) 104 else 102
        }
        if (items[i] == null) {
            return 104
        }
        return 105
    }

    /**
     * Dispatches on mode first, then on the holder's class. A holder the mode does not handle is
     * only logged in mode 0 and is ignored in mode 1.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (this.mode == 0) {
            if (holder is StatusViewHolder) {
                // A null model passes a null path to loadImage. The host cast to
                // CustomRequestManager holds because only the status constructor sets mode 0.
                val model = items[i] as StatusModel?
                Exceptions.loadImage(
                    holder.adapter.host as CustomRequestManager,
                    holder.binding.imageView as TouchImageView,
                    model?.path
                )
            } else if (holder is AdViewHolder) {
                val binding = holder.binding
                // Everything from resolving AdsManager to loading the ad sits inside this try. A
                // failed injection, a container context that is not an Activity, or an exception
                // from loadNativeAd therefore leaves the page empty instead of failing the bind.
                try {
                    val adsManager = holder.adapter.lazyProvider.value
                    val activity = (binding.container as FrameLayout).context as Activity
                    val container = binding.container as FrameLayout
                    // Walk up the context wrappers to find the hosting lifecycle owner
                    var context: Context = container.context
                    var owner: LifecycleOwner? = null
                    // An Activity is itself a ContextWrapper, so the loop checks it first. If no
                    // wrapper in the chain is a LifecycleOwner, the loop stops at the first
                    // non-wrapper context and owner stays null.
                    while (context is ContextWrapper) {
                        if (context is LifecycleOwner) {
                            owner = context
                            break
                        }
                        context = context.baseContext
                    }
                    // owner may be null here and is passed on as is.
                    adsManager.loadNativeAd(activity, container, owner)
                } catch (e: Exception) {
                    // Ad loading failures are ignored
                }
            } else {
                // Reached when mode 0 receives a holder built by the super.onCreateViewHolder
                // fallback.
                Log.e("===>", "Other View")
            }
            // Keeps mode 0 from falling through into the mode 1 branches below.
            return
        }

        if (holder is TotalMessageViewHolder) {
            val model = items[i] as TotalMessageModel?
            if (model != null) {
                // The model is stored as the root's tag, so code that holds only the view can get
                // the entry back.
                val binding = holder.binding
                (binding.layout as ConstraintLayout).tag = model
                (binding.thirdView as AppCompatTextView).text = model.title
                (binding.firstView as AppCompatTextView).text = model.totalRecivedMessageCount.toString()
                (binding.secondView as AppCompatTextView).text = model.totalReplyMessageCount.toString()
            }
        } else if (holder is NativeAdViewHolder) {
            val binding = holder.binding
            // Same lookup as the mode 0 ad page, but on the adContainer of a NativeAdBinding. Any
            // exception, including a failed Activity cast, is swallowed.
            try {
                val adsManager = holder.adapter.lazyProvider.value
                val activity = (binding.adContainer as FrameLayout).context as Activity
                val container = binding.adContainer as FrameLayout
                // Walk up the context wrappers to find the hosting lifecycle owner
                var context: Context = container.context
                var owner: LifecycleOwner? = null
                while (context is ContextWrapper) {
                    if (context is LifecycleOwner) {
                        owner = context
                        break
                    }
                    context = context.baseContext
                }
                adsManager.loadNativeAd(activity, container, owner)
            } catch (e: Exception) {
                // Ad loading failures are ignored
            }
        }
    }

    /**
     * Left empty because ComponentCallbacks is implemented only to reach Koin's inject().
     * Configuration and memory events are not acted on.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun onLowMemory() {
    }

    /**
     * Each branch inflates without attaching to parent, since RecyclerView attaches the view
     * itself. Each then verifies its required children through ViewBindings and throws a
     * NullPointerException naming the missing ID.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        if (this.mode == 0) {
            return when (i) {
                STATUS_VIEW -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_status_image, parent, false)
                    // A missing touch image view throws before the root is cast to
                    // ConstraintLayout below.
                    val imageView = ViewBindings.findChildViewById(view, R.id.touch_image_view_02cc) as TouchImageView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(R.id.touch_image_view_02cc)
                        )
                    val layout = view as ConstraintLayout
                    StatusViewHolder(this@MultiTypeAdapter, ImageViewBinding(layout, 12, imageView, false))
                }

                MULTI_NATIVE_AD -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_multi_native_ad, parent, false)
                    // The ad page root is cast to RelativeLayout, and the FrameLayout container is
                    // the only child checked.
                    val container = ViewBindings.findChildViewById(view, R.id.fl_ad_container) as FrameLayout?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(R.id.fl_ad_container)
                        )
                    val root = view as RelativeLayout
                    AdViewHolder(this@MultiTypeAdapter, ContainerBinding(11, container, root))
                }

                else -> super.onCreateViewHolder(parent, i)
            }
        }

        return when (i) {
            // NativeAdBinding.bind does its own lookup of the views it needs.
            MULTI_NATIVE_AD -> NativeAdViewHolder(
                this@MultiTypeAdapter,
                NativeAdBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_native_ad, parent, false))
            )

            // Checks children one at a time and sets id before each check, so a failed lookup
            // names the first missing view. For example, if only tv_replies is absent, id is
            // tv_replies when the chain falls through to the throw. The guidelines, image view and
            // relative layout are checked but not kept in the binding.
            INSPECTOR -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_total_message, parent, false)
                val layout = view as ConstraintLayout
                var id = R.id.guideline_0284
                if (ViewBindings.findChildViewById(view, R.id.guideline_0284) as Guideline? != null) {
                    id = R.id.guideline_0286
                    if (ViewBindings.findChildViewById(view, R.id.guideline_0286) as Guideline? != null) {
                        id = R.id.guideline_0288
                        if (ViewBindings.findChildViewById(view, R.id.guideline_0288) as Guideline? != null) {
                            id = R.id.app_compat_image_view_02d4
                            if (ViewBindings.findChildViewById(view, R.id.app_compat_image_view_02d4) as AppCompatImageView? != null) {
                                id = R.id.relative_layout_03d8
                                if (ViewBindings.findChildViewById(view, R.id.relative_layout_03d8) as RelativeLayout? != null) {
                                    id = R.id.app_compat_text_view_0530
                                    val firstText = ViewBindings.findChildViewById(view, R.id.app_compat_text_view_0530) as AppCompatTextView?
                                    if (firstText != null) {
                                        id = R.id.tv_replies
                                        val secondText = ViewBindings.findChildViewById(view, R.id.tv_replies) as AppCompatTextView?
                                        if (secondText != null) {
                                            id = R.id.tv_app_name
                                            val thirdText = ViewBindings.findChildViewById(view, R.id.tv_app_name) as AppCompatTextView?
                                            if (thirdText != null) {
                                                val binding = ActiveSpreadSheetDaoHolder(
                                                    layout, layout, firstText, secondText, thirdText, 3
                                                )
                                                // Returns from inside the chain, so reaching the
                                                // throw below means some check failed.
                                                return TotalMessageViewHolder(this@MultiTypeAdapter, binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }

            else -> super.onCreateViewHolder(parent, i)
        }
    }

    /**
     * Thin wrapper over BaseItemAdapter.clear.
     */
    fun clearItems() = clear()

    /**
     * Thin wrapper over BaseItemAdapter.addAll, the way the mode 0 adapter gets its entries after
     * starting empty.
     */
    fun addItems(items: Collection<Any?>) = addAll(items)

    /** A full-screen ad page of the status pager (users without Pro). */
    class AdViewHolder(val adapter: MultiTypeAdapter, val binding: ContainerBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * These are the values getItemViewType returns and onCreateViewHolder switches on. 104 is
     * shared by both modes, and each mode inflates its own ad layout for it.
     */
    companion object {
        const val INSPECTOR: Int = 105
        const val MULTI_NATIVE_AD: Int = 104
        const val STATUS_VIEW: Int = 102
    }
}
