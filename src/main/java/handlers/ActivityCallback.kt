/*
 * When a dialog invokes it, navigates the main activity's nav controller to the store destination.
 */
package handlers

import com.prilavex.autoreply.R
import com.prilavex.autoreply.ui.MainActivity
import utils.NavigationUtils

/** Actions of the main screen handed to dialogs; kind 2 opens the upgrade (remove ads) screen. */
class ActivityCallback(val activity: MainActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        NavigationUtils.findNavController(activity).navigate(R.id.storeFragment)
    }
}
