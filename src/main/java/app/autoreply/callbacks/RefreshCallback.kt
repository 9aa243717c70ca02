/*
 * Each pull builds a CallbackDispatcher2 for the fragment with kind 0 and dispatches it at once.
 */
package app.autoreply.callbacks

import com.prilavex.autoreply.ui.menureply.MenuReplyFragment
import com.prilavex.autoreply.widgets.SwipeRefresh

/** Pull-to-refresh of the menu-reply list (MenuReplySetupLambda): clears the search and reloads. */
class RefreshCallback(val fragment: MenuReplyFragment, val kind: Int) : SwipeRefresh.OnRefreshListener {
    override fun onRefresh() {
        CallbackDispatcher2(fragment, 0).dispatch()
    }
}
