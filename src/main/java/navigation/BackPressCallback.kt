/*
 * A back-press callback created enabled, so it receives every back press; the activity's binding
 * must be a MainBinding for the drawer lookup, or the cast throws.
 */
package navigation

import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import com.prilavex.autoreply.ui.MainActivity
import databinding.MainBinding
import utils.NavigationUtils

/**
 * Back on the main screen: closes an open drawer first, then pops the navigation back stack, and
 * leaves the app from a top-level screen.
 */
class BackPressCallback(val activity: MainActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val drawer = (activity.binding as MainBinding).drawerLayout
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
            return
        }
        // popBackStack answers false when nothing can be popped, and only then does the activity
        // finish.
        if (!NavigationUtils.findNavController(activity).popBackStack()) {
            activity.finish()
        }
    }
}
