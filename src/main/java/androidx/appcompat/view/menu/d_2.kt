/*
 * Reacts to layout passes of the main screen's bottom bar: it copies the measured height into the
 * activity once and then detaches. Other kind values do nothing.
 */
package androidx.appcompat.view.menu

import android.view.ViewTreeObserver
import androidx.drawerlayout.widget.DrawerLayout
import androidx.core.view.GravityCompat
import com.prilavex.autoreply.ui.MainActivity
import databinding.MainBinding

/**
 * Global-layout listener of a screen. Kind 2 (MainActivity's bottom app bar): once the bar has
 * been laid out, its height becomes the activity's bottom margin, which is applied to the content
 * at once (none while the back button shows, that is while the drawer is locked closed); the
 * listener then removes itself.
 */
class d_2(private val owner: Any, private val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            2 -> {
                val activity = owner as MainActivity
                val binding = activity.binding as MainBinding
                val bar = binding.bottomAppBar
                // A height of 0 means the bar is not measured yet, so the listener stays attached
                // for the next pass.
                if (bar.height == 0) return
                activity.bottomMargin = bar.height
                // Removed only after a real height has been read, so later layout passes no longer
                // run this code.
                bar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The start drawer being locked closed is read as the back button showing.
                val backVisible = binding.drawerLayout.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                activity.updateBannerMargin(backVisible)
            }
        }
    }
}
