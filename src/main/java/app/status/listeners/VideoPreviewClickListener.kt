/*
 * Handles clicks on the video preview screen, dispatching on the action fixed at construction.
 * Action 0 routes by view id to share, share-with-chooser, delete or close operations on the
 * activity's current statusList entry. Action 1 steps position forward and plays that entry, and
 * any other action steps it back and plays. Every branch reads or writes the activity's shared
 * position, so share and delete act on whatever index the last navigation left.
 */
package app.status.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import com.prilavex.autoreply.R
import com.prilavex.autoreply.ui.status.VideoPreviewActivity
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import databinding.VideoPreviewBinding
import listeners.ActionListener
import u5.k_2
import u5.l_2
import java.util.regex.Pattern
import android.net.Uri

class VideoPreviewClickListener(val activity: VideoPreviewActivity, val action: Int): ActionListener() {

    override fun onViewClicked(view: View) {


        when(action) {

            0 -> {
                with(activity) {
                    when(view?.id) {

                        R.id.menu_action_share -> {
                            try {
                                // getOrNull keeps an out-of-range position from throwing here. The
                                // entry's b() value, or an empty string when it is absent, goes to
                                // getFileUri, and nothing is sent if that returns null.
                                val msgUri = getFileUri(statusList?.getOrNull(position)?.b() ?: "")
                                if (msgUri != null) {
                                    val share = Intent(Intent.ACTION_SEND).apply {
                                        type = "video/*"
                                        // setPackage limits delivery to that package. If no app
                                        // with that package is installed, startActivity throws
                                        // ActivityNotFoundException, which is handled below by
                                        // showing a message on rootLayout.
                                        setPackage("com.whatsapp")
                                        putExtra(Intent.EXTRA_STREAM, msgUri)
                                        // The text joins share_status_text, a colon, the store URL
                                        // prefix and this app's package name.
                                        putExtra(
                                            Intent.EXTRA_TEXT,
                                            getString(R.string.share_status_text) + ": " + getString(R.string.play_store_url_prefix) + packageName
                                        )
                                    }
                                    startActivity(share)
                                }
                            } catch (e: ActivityNotFoundException) {
                                AutoReplyConstraintLayout.showMessage(
                                    (binding as VideoPreviewBinding)?.rootLayout,
                                    getString(R.string.whatsapp_not_installed)
                                )
                            }
                        }
                        R.id.menu_action_share_other -> {
                            try {
                                // This branch uses get rather than getOrNull, so an out-of-range
                                // position throws here, and the catch-all below ends the click
                                // without further action.
                                val msgUri = getFileUri(statusList?.get(position)?.b() ?: "")
                                if (msgUri != null) {
                                    Intent(Intent.ACTION_SEND).apply {
                                        type = "video/*"
                                        putExtra(Intent.EXTRA_STREAM, msgUri)
                                        putExtra(
                                            Intent.EXTRA_TEXT,
                                            getString(R.string.share_status_text) + ": " + getString(R.string.play_store_url_prefix) + packageName
                                        )
                                    }.also { startActivity(Intent.createChooser(it, getString(R.string.send_to))) }
                                }
                            } catch (e: Exception) {
                            }

                        }
                        R.id.menu_action_delete -> {
                            // The current entry's b() value, or an empty string, goes into a
                            // one-element array that is passed through l_2.P, then handed to the
                            // view model with isSaved and false.
                            viewModel.processSelected(l_2.P(arrayOf(statusList?.getOrNull(position)?.b() ?: "")), isSaved, false)
                        }
                        R.id.btnBack -> finish()
                    }
                }
            }
            1 -> {
                // Next video
                with(activity) {
                    // Same advance as the completion listener: step forward, step once more if
                    // k_2.i0 gives null there, then play the entry only if the index is still in
                    // range.
                    position++
                    if (position < (statusList?.size ?: 0) && statusList?.let { k_2.i0(position, it) } == null) {
                        position++
                    }
                    if (position < (statusList?.size ?: 0)) {
                        try {
                            with(binding as VideoPreviewBinding) {
                                videoView.setVideoURI(
                                    Uri.parse(
                                        statusList?.get(position)?.b()?.let {
                                            Pattern.compile("%20").matcher(it).replaceAll(" ")
                                        })
                                )
                                videoView.start()
                            }

                        } catch (e: IndexOutOfBoundsException) {
                        }
                    } else {
                        // Running off the end pins position to the size, or -1 without a list.
                        // With 3 entries, position becomes 3, and a later previous click moves it
                        // back to 2.
                        position = (statusList?.size ?: -1)
                    }
                }
            }
            else -> {
                // Previous video
                with(activity) {
                    // Stepping back mirrors the forward path, but the extra step for a null k_2.i0
                    // result only happens while position is above 0, so index 0 is never stepped
                    // past this way.
                    position--
                    if (position > 0 && statusList?.let { k_2.i0(position, it) } == null) {
                        position--
                    }
                    if (position >= 0) {
                        try {
                            with(binding as VideoPreviewBinding) {
                                videoView.setVideoURI(
                                    Uri.parse(
                                        statusList?.get(position)?.b()?.let {
                                            Pattern.compile("%20").matcher(it).replaceAll(" ")
                                        })
                                )
                                videoView.start()
                            }

                        } catch (e: IndexOutOfBoundsException) {
                        }
                    } else {
                        // Going below zero clamps to 0 without touching the video view. For
                        // example, a click at position 0 gives -1 and then 0.
                        position = 0
                    }
                }
            }
        }
    }
}
