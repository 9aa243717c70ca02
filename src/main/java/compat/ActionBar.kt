/*
 * ActionBarDelegate only holds action-mode fields that other code reads and writes; its one
 * behaviour, updateState, lays out subDecor again. AnimatorListener finishes the fade: when the
 * bar's animation ends it hides the view and, through a TaggedDispatcher owner, clears the
 * delegate's fadeAnimation.
 */
package compat

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow
import androidx.appcompat.view.ActionMode
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.core.view.ViewPropertyAnimatorListener

/** Told when the activity's support action mode starts and finishes. */
typealias ActivityCallbacks = androidx.appcompat.app.AppCompatCallback

/**
 * The action-mode state of an activity's appcompat delegate: the mode shown, its bar view and
 * popup, the fade animation running on the bar, and the activity to tell.
 */
open class ActionBarDelegate(
    @JvmField val window: Window,
    @JvmField val callbacks: Any?,
    @JvmField val actionModeView: View?
) {
    @JvmField var actionMode: ActionMode? = null
    @JvmField var actionModePopup: PopupWindow? = null
    @JvmField var showPopupRunnable: Runnable? = null
    /**
     * Set back to null at fade end by AnimatorListener, when its owner's secondary is this
     * delegate.
     */
    @JvmField var fadeAnimation: ViewPropertyAnimatorCompat? = null
    @JvmField var subDecor: ViewGroup? = null

    /** Re-applies the delegate's state (theme, insets) after the action mode changed. */
    open fun updateState() {
        // Does nothing while subDecor is null.
        subDecor?.requestLayout()
    }
}

/**
 * Listens to the action-mode bar's fade animation (kind 2: once faded out, the bar is hidden and
 * the animation forgotten).
 */
class AnimatorListener(@JvmField val owner: Any?, @JvmField val kind: Int) : ViewPropertyAnimatorListener {
    override fun onAnimationStart(view: View) {}

    override fun onAnimationEnd(view: View) {
        // Set to GONE once the fade ends, so the bar no longer takes layout space.
        view.visibility = View.GONE
        ((owner as? app.autoreply.rulestore.TaggedDispatcher)?.secondary as? ActionBarDelegate)?.fadeAnimation = null
    }

    override fun onAnimationCancel(view: View) {}
}
