/*
 * Reacts only to progress changes, including those the user didn't make; the touch callbacks do
 * nothing.
 */
package repeatcallbacks

import android.widget.SeekBar
import com.prilavex.autoreply.ui.repeattext.RepeatTextFragment

/** The repeat count follows the seek bar (at least 1) and is shown next to it. */
class RepeatSeekBarListener(private val fragment: RepeatTextFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress 0 shows as 1, and nothing happens while the binding is null.
        fragment.binding?.secondTextView?.text = maxOf(progress, 1).toString()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
