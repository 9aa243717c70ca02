/*
 * Finds an activity's NavController by handing the activity to NavigationUtils.findNavController.
 */
package app.util

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import utils.NavigationUtils

/** Navigation lookup used by the dialogs of the main screen. */
object SqlPlaceholders {
    @JvmStatic
    fun navigatorOf(activity: FragmentActivity): NavController = NavigationUtils.findNavController(activity)
}
