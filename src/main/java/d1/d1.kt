package d1

import com.prilavex.autoreply.widgets.SwipeRefresh

// R8 names of the swipe-refresh widget types; the tree's own SwipeRefresh stands in for
// androidx's SwipeRefreshLayout, which is not among the project's libraries.

/** SwipeRefreshLayout.OnRefreshListener under its shrunk member name [c] (onRefresh). */
interface j : SwipeRefresh.OnRefreshListener {
    fun c()

    override fun onRefresh() = c()
}
