/*
 * Holds the view and, once it is obtained, the platform insets controller for one window; d starts
 * null.
 */
package androidx.core.view

import android.view.View
import android.view.WindowInsetsController

/** The window-insets controller of a window from API 30: the view [c] it serves, or the platform controller [d]. */
class C_2(@JvmField var c: View?, private val kind: Int) {
    @JvmField
    var d: WindowInsetsController? = null
}
