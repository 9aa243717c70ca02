/*
 * Shares one immutable empty list under two names, so state calls need no new list each time.
 */
package app.insets

/**
 * The empty id list that callers hand to the state calls of
 * [com.prilavex.autoreply.widgets.AutoReplyConstraintLayout] (showContent, showLoading, updateState ...)
 * when no extra views are to be shown or hidden. NONE and EMPTY are the same empty list.
 */
object ScreenInsets {
    @JvmField
    val NONE: List<Nothing> = emptyList()

    @JvmField
    val EMPTY: List<Nothing> = emptyList()
}
