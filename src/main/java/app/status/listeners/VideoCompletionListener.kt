/*
 * Reacts to a MediaPlayer finishing playback by dispatching on action. For action 0 the target is
 * treated as a VideoPreviewActivity: its position is advanced and the entry found there in
 * statusList is played. Any other action hands the target and player to l9.a.
 */
package app.status.listeners

import android.media.MediaPlayer
import android.net.Uri
import android.view.KeyEvent
import com.inmobi.media.l9
import com.prilavex.autoreply.models.StatusModel
import com.prilavex.autoreply.ui.status.VideoPreviewActivity
import databinding.VideoPreviewBinding
import u5.k_2
import java.util.regex.Pattern

class VideoCompletionListener(val target: KeyEvent.Callback, val action: Int) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(player: MediaPlayer?) {
        when(action) {

            0 -> {
                // Move on to the next status video once the current one has finished
                with(target as VideoPreviewActivity) {
                    position++
                    if (position < (statusList?.size ?: 0) && statusList?.let { k_2.i0(position, it) } == null) {
                        position++
                    }
                    if (position < (statusList?.size ?: 0)) {
                        try {
                            with(binding as VideoPreviewBinding) {
                                videoView.setVideoURI(
                                    Uri.parse(
                                        (statusList?.let { k_2.i0(position, it) } as StatusModel?)?.b()?.let {
                                            // Any %20 in the string becomes a space before
                                            // Uri.parse.
                                            Pattern.compile("%20").matcher(it).replaceAll(" ")
                                        })
                                )
                                videoView.start()
                            }

                        } catch (e: IndexOutOfBoundsException) {
                        }
                    } else {
                        // Past the end, position is pinned to the list size, or -1 with no list,
                        // so a following advance starts beyond the last index.
                        position = (statusList?.size ?: -1)
                    }
                }
            }
            else -> {
                l9.a(target as l9, player)
            }
        }
    }
}
