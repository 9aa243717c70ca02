/*
 * Each time the NavController changes destination, this hides the activity's floating action
 * button on the listed destinations and shows it everywhere else. The controller and the arguments
 * bundle are not read.
 */
package app.ui.callbacks2

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.prilavex.autoreply.R
import com.prilavex.autoreply.ui.MainActivity

class NavDestinationFabListener(
    val activity: MainActivity
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController, destination: NavDestination, arguments: Bundle?
    ) {
        when (destination.id) {
            R.id.navigation_rules, R.id.activity_installed_apps, R.id.activity_installed_apps_ignore_include_apps, R.id.activity_installed_apps_adapter, R.id.rule_main, R.id.message_main, R.id.dialog_normal_add_message, R.id.add_edit_rule_activity, R.id.menuReplyFragment, R.id.status, R.id.tagsFragment -> activity.binding.fab
                .hide()

            else -> activity.binding.fab.show()
        }


    }
}
