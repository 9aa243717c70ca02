/*
 * Plays one status video, chosen by list and position from the intent, in a VideoView with a
 * MediaController. It also has back, share, save and delete buttons and a banner ad for
 * non-premium users. initViews creates the controller, handles the ad, reads the extras, replaces
 * "%20" in the item's path, resolves the path through getFileUri, starts playback and styles the
 * save button. setClickListeners gives the four buttons one shared listener and adds a completion
 * listener and previous/next listeners on the controller. The controller is created in initViews,
 * so the previous/next wiring in setClickListeners takes effect only if initViews has already run.
 */
package com.prilavex.autoreply.ui.status

import android.content.res.ColorStateList
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.viewbinding.ViewBinding
import app.ui.base.AdHostOwner
import app.autoreply.callbacks.DependencyProvider
import app.autoreply.callbacks.StateObserver
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.StatusModel
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import databinding.VideoPreviewBinding
import app.glide.options.CustomRequestManager
import app.status.listeners.VideoCompletionListener
import app.status.listeners.VideoPreviewClickListener
import app.util2.AppUtils
import app.autoreply.jobs.StatusViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.regex.Pattern
import kotlin.LazyThreadSafetyMode
import kotlin.lazy
import androidx.viewbinding.ViewBindings

class VideoPreviewActivity : AdHostOwner<ViewBinding>() {

    /**
     * Null until initViews creates it; the ?. calls on it do nothing before then.
     */
    private var mediaController: MediaController? = null
    var statusList: ArrayList<StatusModel>? = null
    /**
     * Defaults to NO_POSITION_FLAG (0), so a missing extra plays the first item.
     */
    var position = NO_POSITION_FLAG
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
        DependencyProvider(this, 16)() as StatusViewModel
    }

    /**
     * Three listener instances of the same class, told apart only by the number they are built
     * with; they are attached in setClickListeners.
     */
    private val nextListener = VideoPreviewClickListener(this, 1)
    private val previousListener = VideoPreviewClickListener(this, 2)
    private val clickListener = VideoPreviewClickListener(this, 0)

    /**
     * Inflated with a null parent because the base class sets the returned root as the content.
     */
    override fun inflateBinding(): ViewBinding? {
        val view = layoutInflater.inflate(R.layout.activity_video_preview, null, false)
        // id follows the lookup in progress, so the exception at the end names the first missing
        // view.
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
                        // action_layout is only required to exist; it is not stored in the
                        // binding.
                        if ((ViewBindings.findChildViewById(view, R.id.action_layout) as ConstraintLayout?) != null) {
                            id = R.id.btnBack
                            val backButton = ViewBindings.findChildViewById(view, R.id.btnBack) as AppCompatImageButton?
                            if (backButton != null) {
                                // Unchecked cast: a layout root of another type throws
                                // ClassCastException.
                                val root = view as AutoReplyConstraintLayout
                                id = R.id.video_view
                                val videoView = ViewBindings.findChildViewById(view, R.id.video_view) as VideoView?
                                if (videoView != null) {
                                    return VideoPreviewBinding(
                                        root,
                                        adContainer,
                                        fabSave,
                                        fabShare,
                                        fabDelete,
                                        backButton,
                                        root,
                                        videoView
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

        // The controller is anchored to and drives the video view, so its playback controls act on
        // that view.
        mediaController = MediaController(this)
        mediaController?.setAnchorView((binding as VideoPreviewBinding).videoView)
        mediaController?.setMediaPlayer((binding as VideoPreviewBinding).videoView)

        // Premium users get the ad container hidden. A non-premium user who is offline keeps the
        // container as laid out, and no banner is requested.
        if (adsManager.getPremiumChecker().isPremium()){
            (binding as VideoPreviewBinding).adContainer.visibility = View.GONE
        } else if(AppUtils.isNetworkConnected(this)) {
            adsManager.loadCollapsibleBanner(
                this,
                (binding as VideoPreviewBinding).adContainer,
                this
            )
        }

        Glide.with(this) as CustomRequestManager

        // as? turns a missing or differently typed extra into null, and then nothing is played.
        statusList = intent.getSerializableExtra("ARG_STATUS_LIST") as? ArrayList<StatusModel>
        position = intent.getIntExtra("ARG_STATUS_POSITION", NO_POSITION_FLAG)
        isSaved = intent.getBooleanExtra("ARG_STATUS_SAVED", false)

        statusList?.let { list ->

            val path = Pattern.compile("%20").matcher(
                list[position].filePath).replaceAll(" ")
            val fileUri = getFileUri(path)

            // A null URI leaves the video view empty with no message shown.
            if (fileUri != null) {
                (binding as VideoPreviewBinding).videoView.setMediaController(mediaController)
                (binding as VideoPreviewBinding).videoView.setVideoURI(fileUri)
                (binding as VideoPreviewBinding).videoView.start()
            }

        }

        // Saved items get a red tint, the saved icon and a delete content description. Unsaved
        // items keep their icon and only get a theme-attribute tint.
        if (isSaved) {
            (binding as VideoPreviewBinding).fabSave.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.red))
            (binding as VideoPreviewBinding).fabSave.setImageResource(R.drawable.ic_saved)
            (binding as VideoPreviewBinding).fabSave.contentDescription = getString(R.string.l_delete)
        } else (binding as VideoPreviewBinding).fabSave.backgroundTintList =
            ColorStateList.valueOf(AppUtils.getAttributeColor(this))
    }

    /**
     * All four buttons share clickListener. The completion listener and the controller's
     * previous/next listeners are attached here as well.
     */
    override fun setClickListeners() {
        (binding as VideoPreviewBinding).backButton.setOnClickListener(clickListener)
        (binding as VideoPreviewBinding).fabShare.setOnClickListener(clickListener)
        (binding as VideoPreviewBinding).fabSave.setOnClickListener(clickListener)
        (binding as VideoPreviewBinding).fabDelete.setOnClickListener(clickListener)
        (binding as VideoPreviewBinding).videoView.setOnCompletionListener(VideoCompletionListener(this, 0))
        // MediaController takes the next listener first and the previous listener second; its
        // previous and next buttons act only once these are set.
        mediaController?.setPrevNextListeners(nextListener, previousListener)
    }

    override fun observeViewModel() {
        // The observer is bound to this activity's lifecycle.
        viewModel.messageState.observe(this, StateObserver(this, 6))
    }

    /** The binding as the save/delete observer reads it. */
    fun viewBinding(): VideoPreviewBinding = binding as VideoPreviewBinding

    companion object {
        const val NO_POSITION_FLAG = 0
    }

    /**
     * Returns null on any exception, such as an unreadable URI or a file outside the provider's
     * paths. In that case initViews plays nothing.
     */
    fun getFileUri(path: String): Uri? {

        try {

            // Content URIs are copied in full to a cache file before playback can start, because
            // FileProvider can only serve real files.
            val file = if (path.startsWith("content:/")) {
                val statusUri = Uri.parse(path)
                val statusInputStream: InputStream? =
                    contentResolver.openInputStream(statusUri)
                // A fixed name, so each call overwrites the previous cached video.
                val filePath =
                    File(cacheDir, "status_file.mp4")
                val fileOutputStream = FileOutputStream(filePath)
                // If openInputStream returns null, nothing is copied and an empty file is handed
                // to the video view.
                statusInputStream?.let { AppUtils.copyStream(it, fileOutputStream) }
                statusInputStream?.close()
                fileOutputStream.close()
                filePath
            } else {
                File(path)
            }

            // The authority is the package name, so the FileProvider must be declared with that
            // authority or this throws and null is returned.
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
