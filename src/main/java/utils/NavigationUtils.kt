/*
 * Looks the nav host up by R.id.nav_host_fragment; if that id is missing or holds another fragment
 * type, the cast throws.
 */
package utils

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.prilavex.autoreply.R

/** Finds the navigation controller of the main screen's nav host. */
object NavigationUtils {
    @JvmStatic
    fun findNavController(activity: FragmentActivity): NavController {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.navController
    }
}
