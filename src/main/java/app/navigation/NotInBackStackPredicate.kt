/*
 * Returns true when the destination's info id is not a key of the back stack map; kind does not
 * change the result.
 */
package app.navigation

import app.navcore.NavDestination

class NotInBackStackPredicate(
    val state: NavBackStack,
    val kind: Int
) : Function1<NavDestination, Boolean> {
    override fun invoke(destination: NavDestination): Boolean {
        return when (kind) {
            0 -> !state.backStackMap.containsKey(destination.info.id)
            else -> !state.backStackMap.containsKey(destination.info.id)
        }
    }
}
