/*
 * Gesture modes that a touch image view switches between.
 */
package app.autoreply.ui

/** What the finger (or an animation) is doing to a [com.prilavex.autoreply.widgets.TouchImageView]. */
enum class TouchState {
    NONE,
    DRAG,
    ZOOM,
    FLING,
    ANIMATE_ZOOM,
}
