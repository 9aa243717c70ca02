/*
 * Base click handler whose one shared timestamp throttles clicks across all its instances, passing
 * the rest to onViewClicked.
 */
package listeners

import android.os.SystemClock
import android.view.View
import android.widget.CompoundButton

/**
 * Click listener that drops a second click arriving within [MIN_INTERVAL_MS] of the last handled
 * one (double taps on a button that opens a screen or starts a task), then hands the click to
 * [onViewClicked].
 */
abstract class ActionListener : View.OnClickListener {

    abstract fun onViewClicked(view: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // A clock behind the last click (a new process clock under a kept class) drops nothing; a
        // check box or switch has already changed its state, so its click is never dropped.
        if (v !is CompoundButton && now >= lastClickAt && now - lastClickAt < MIN_INTERVAL_MS) return
        lastClickAt = now
        onViewClicked(v)
    }

    companion object {
        const val MIN_INTERVAL_MS = 500L

        /**
         * Shared by every subclass, so a click handled anywhere blocks others for 500 ms. If one
         * is handled at 1000, a click at 1300 is dropped and one at 1500 passes. Half of
         * Long.MIN_VALUE keeps now minus lastClickAt from overflowing.
         */
        @JvmStatic
        var lastClickAt = Long.MIN_VALUE / 2
    }
}
