/*
 * Requests a fresh insets pass for a view and ignores null.
 */
package androidx.core.view

import android.view.View

/** Asks for a new dispatch of window insets to [view] (ViewCompat.requestApplyInsets); nothing for null. */
object J {
    @JvmStatic
    fun c(view: View?) {
        if (view != null) ViewCompat.requestApplyInsets(view)
    }
}
