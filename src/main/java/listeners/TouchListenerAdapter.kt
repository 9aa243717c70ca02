/*
 * Keeps parent views from taking the gesture while a scrollable view is touched, and hands
 * interception back on lift or cancel.
 */
package listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Lets a multi-line text field of a dialog scroll its own text: while the finger is down the
 * parents may not take the gesture. Kind 0 serves the create dialog, kind 1 the edit dialog.
 */
class TouchListenerAdapter(val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // A view that cannot scroll either way leaves interception alone, so short text lets the
        // parents scroll as usual.
        if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
            v.parent?.requestDisallowInterceptTouchEvent(true)
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                v.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returning false lets the view still handle the touch itself, so its own scrolling and
        // cursor keep working.
        return false
    }
}
