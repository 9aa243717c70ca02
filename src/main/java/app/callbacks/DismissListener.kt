/*
 * Routes a pull-to-refresh to onDismissed, so implementers write only that one method.
 */
package app.callbacks

import com.prilavex.autoreply.widgets.SwipeRefresh

/** A pull-to-refresh (or a dismissed sheet) asks the screen to load again. */
interface DismissListener : SwipeRefresh.OnRefreshListener {
    fun onDismissed()

    override fun onRefresh() = onDismissed()
}
