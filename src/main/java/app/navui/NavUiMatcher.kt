/*
 * Walks from the destination up through its parents and is true at the first one whose id equals
 * the given id.
 */
package app.navui

import app.query.NavDestination

/** Whether a menu item's destination id is the destination or one of the graphs holding it. */
object NavUiMatcher {
    @JvmStatic
    fun matches(id: Int, destination: NavDestination): Boolean =
        generateSequence(destination) { it.parent }.any { it.info.id == id }
}
