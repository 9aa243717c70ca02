/*
 * Shows a swipeable full-screen pager of status images with back, share, save and delete buttons,
 * plus a banner ad for non-premium users. inflateBinding looks up the required views. initViews
 * reads the status list, start position and saved flag from intent extras, fills an
 * ImagePagerAdapter, jumps to the position and styles the save button for the saved state. All
 * four buttons share one ClickDispatcher, and the view model's messageState is observed through a
 * StateObserver; isSavedStatus and viewBinding expose state to that observer. getFileUri turns a
 * plain path or a content URI into a FileProvider URI, copying content URIs into the cache first.
 */
package com.prilavex.autoreply.ui.status

import android.content.res.ColorStateList
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.AdHostOwner
import app.autoreply.callbacks.ClickDispatcher
import app.autoreply.callbacks.DependencyProvider
import app.autoreply.callbacks.StateObserver
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.StatusModel
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import databinding.ImagePreviewBinding
import app.glide.options.CustomRequestManager
import status.ImagePagerAdapter
import status.PageChangeListener
import app.util2.AppUtils
import app.autoreply.jobs.StatusViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.LazyThreadSafetyMode
import kotlin.lazy
import androidx.viewbinding.ViewBindings

class ImagePreviewActivity : AdHostOwner<ViewBinding>() {

    var statusList: ArrayList<StatusModel>? = null
    /**
     * Defaults to NO_POSITION_FLAG, which is 0 and so also the first page; a missing extra
     * therefore opens the first item.
     */
    var position = NO_POSITION_FLAG
    var adapter: ImagePagerAdapter? = null
    /**
     * When true, initViews shows the save button in its red "saved" state with a delete
     * description.
     */
    var isSaved = false

    /** The name the save/delete observer reads [isSaved] under. */
    val isSavedStatus: Boolean get() = isSaved

    /**
     * Created on first access with no locking, so it is meant to be read on the main thread.
     */
    val viewModel: StatusViewModel by lazy(LazyThreadSafetyMode.NONE) {
        DependencyProvider(this, 13)() as StatusViewModel
    }

    /**
     * One listener instance is shared by all four buttons in setClickListeners.
     */
    private val pageListener = ClickDispatcher(this, 15)

    /**
     * Each line casts binding again; a binding of any other type throws ClassCastException.
     */
    override fun setClickListeners() {
        (binding as ImagePreviewBinding).backButton.setOnClickListener(pageListener)
        (binding as ImagePreviewBinding).fabShare.setOnClickListener(pageListener)
        (binding as ImagePreviewBinding).fabSave.setOnClickListener(pageListener)
        (binding as ImagePreviewBinding).fabDelete.setOnClickListener(pageListener)
    }

    override fun observeViewModel() {
        // The observer is bound to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        viewModel.messageState.observe(this, StateObserver(this, 5))
    }

    override fun inflateBinding(): ViewBinding? {
        // Inflated with a null parent, because the base class sets the returned root as the
        // content rather than attaching it here.
        val view = layoutInflater.inflate(R.layout.activity_image_preview, null, false)
        // id follows the lookup in progress, so the exception at the end names the first required
        // view that was not found.
        var id = R.id.fl_ad_container
        val adContainer = ViewBindings.findChildViewById(view, R.id.fl_ad_container) as FrameLayout?
        if (adContainer != null) {
            id = R.id.menu_action_delete
            val fabSave = ViewBindings.findChildViewById(view, R.id.menu_action_delete) as FloatingActionButton?
            if (fabSave != null) {
                id = R.id.menu_action_share
                val fabShare = ViewBindings.findChildViewById(view, R.id.menu_action_share) as FloatingActionButton?
                if (fabShare != null) {
                    id = R.id.menu_action_share_other
                    val fabDelete = ViewBindings.findChildViewById(view, R.id.menu_action_share_other) as FloatingActionButton?
                    if (fabDelete != null) {
                        id = R.id.action_layout
                        val actionLayout = ViewBindings.findChildViewById(view, R.id.action_layout) as ConstraintLayout?
                        if (actionLayout != null) {
                            id = R.id.btnBack
                            val backButton = ViewBindings.findChildViewById(view, R.id.btnBack) as AppCompatImageButton?
                            if (backButton != null) {
                                // Unchecked cast: a layout root of another type throws
                                // ClassCastException instead of the missing-view exception.
                                val root = view as AutoReplyConstraintLayout
                                id = R.id.view_pager2_058a
                                val viewPager = ViewBindings.findChildViewById(view, R.id.view_pager2_058a) as ViewPager2?
                                if (viewPager != null) {
                                    return ImagePreviewBinding(
                                        root,
                                        adContainer,
                                        fabSave,
                                        fabShare,
                                        fabDelete,
                                        actionLayout,
                                        backButton,
                                        root,
                                        viewPager
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null; the message carries that
        // view's full resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {

        // Premium users get the ad container hidden. A non-premium user who is offline keeps the
        // container as laid out, and no banner is requested.
        if (adsManager.getPremiumChecker().isPremium()){
            (binding as ImagePreviewBinding).adContainer.visibility = View.GONE
        } else if(AppUtils.isNetworkConnected(this)) {
            adsManager.loadCollapsibleBanner(
                this,
                (binding as ImagePreviewBinding).adContainer,
                this
            )
        }

        // Unchecked cast: this relies on Glide returning a CustomRequestManager, which
        // ImagePagerAdapter requires.
        val glide = Glide.with(this) as CustomRequestManager
        adapter = ImagePagerAdapter(glide)

        // as? turns a missing or differently typed extra into null, in which case the pager is
        // left without an adapter.
        statusList = intent.getSerializableExtra("ARG_STATUS_LIST") as? ArrayList<StatusModel>
        position = intent.getIntExtra("ARG_STATUS_POSITION", NO_POSITION_FLAG)
        isSaved = intent.getBooleanExtra("ARG_STATUS_SAVED", false)

        statusList?.also { list ->

            (binding as ImagePreviewBinding).viewPager.apply {
                // The adapter is attached and filled before currentItem is set, so the jump to
                // position refers to pages that are already loaded.
                adapter = this@ImagePreviewActivity.adapter
                this@ImagePreviewActivity.adapter?.setItems(list)
                currentItem = position
            }

        }

        // Registered even when statusList is null, so page callbacks are wired whether or not the
        // pager has content.
        val pagerListener = PageChangeListener(this)

        (binding as ImagePreviewBinding).viewPager.registerOnPageChangeCallback(pagerListener)

        // Saved items get a red tint, the saved icon and a delete content description. Unsaved
        // items keep their icon and only get a tint from a theme attribute read by AppUtils.
        if (isSaved) {
            (binding as ImagePreviewBinding).fabSave.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red))
            (binding as ImagePreviewBinding).fabSave.setImageResource(R.drawable.ic_saved)
            (binding as ImagePreviewBinding).fabSave.contentDescription = getString(R.string.l_delete)
        } else (binding as ImagePreviewBinding).fabSave.backgroundTintList =
            ColorStateList.valueOf(AppUtils.getAttributeColor(this))
    }

    /** The binding as the save/delete observer reads it. */
    fun viewBinding(): ImagePreviewBinding = binding as ImagePreviewBinding

    companion object {
        /**
         * Equal to 0, so the no-position fallback is the same as the first index.
         */
        const val NO_POSITION_FLAG = 0
    }

    /**
     * Returns null on any exception, for example an unreadable content URI or a file outside the
     * provider's configured paths. Callers must treat null as "cannot share".
     */
    fun getFileUri(path: String): Uri? {

        try {

            val file = if (path.startsWith("content:/")) {
                val statusUri = Uri.parse(path)
                val statusInputStream: InputStream? =
                    contentResolver.openInputStream(statusUri)
                // A fixed name, so each call overwrites the previous copy; a URI returned earlier
                // then points at the newest image.
                val filePath =
                    File(cacheDir, "status_file.jpg")
                val fileOutputStream = FileOutputStream(filePath)
                // If openInputStream returns null, nothing is copied and the empty cache file is
                // still returned.
                statusInputStream?.let { AppUtils.copyStream(it, fileOutputStream) }
                statusInputStream?.close()
                fileOutputStream.close()
                filePath
            } else {
                File(path)
            }

            // The authority is the package name, so the app's FileProvider must be declared with
            // that exact authority, or this throws and the method returns null.
            return FileProvider.getUriForFile(
                this,
                packageName,
                file
            )

        } catch (ex: Exception){
            return null
        }

    }

}
