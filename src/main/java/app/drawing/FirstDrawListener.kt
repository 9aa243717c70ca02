/*
 * A base for a draw listener tied to one view. It shares a DrawState whose drawn flag and waiting
 * listeners this class never changes itself.
 */
package app.drawing

import android.view.View
import android.view.ViewTreeObserver

/** Waits for the first draw of [view]; [state] records it and the listeners waiting for it. */
abstract class FirstDrawListener(@JvmField val view: View, @JvmField val state: DrawState) : ViewTreeObserver.OnDrawListener {
    class DrawState {
        @JvmField var drawn = false
        @JvmField val listeners: MutableList<Any> = ArrayList()
    }
}
