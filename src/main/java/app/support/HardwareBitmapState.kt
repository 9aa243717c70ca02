/*
 * Process-wide singleton: the companion builds the one instance eagerly, hardwareAllowed starts
 * false, and @JvmField lets Java read the AtomicBoolean directly.
 */
package app.support

import java.util.concurrent.atomic.AtomicBoolean

/** Whether hardware bitmaps may be used yet (only after the first frame has been drawn). */
class HardwareBitmapState private constructor() {
    @JvmField val hardwareAllowed = AtomicBoolean(false)

    companion object {
        private val instance = HardwareBitmapState()

        @JvmStatic
        fun getInstance(): HardwareBitmapState = instance
    }
}
