/*
 * When run, asks the input method to show the keyboard for one view.
 */
package androidx.core.view

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Kind 0: shows the soft keyboard for [view] (posted once the view's window has focus). */
class A_2(private val kind: Int, private val view: View) : Runnable {
    override fun run() {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 asks for the keyboard without the implicit or forced show flags.
        imm.showSoftInput(view, 0)
    }
}
