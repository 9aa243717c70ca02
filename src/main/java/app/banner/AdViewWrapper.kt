package app.banner

import android.view.View
import android.view.ViewGroup
import java.util.UUID

/**
 * The banner slot of one screen: the container the banner view goes into. It follows the screen's
 * lifecycle (pause, resume, destroy); destroying it empties and hides the slot.
 */
class AdViewWrapper(private val container: ViewGroup) {
    private val objectId = UUID.randomUUID().toString()
    private var paused = false

    fun getAdviewObjectId(): String = objectId

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
    }

    fun destroy() {
        container.removeAllViews()
        container.visibility = View.GONE
    }
}
