/*
 * A view binding whose root view is declared non-null.
 */
package app.binding

import android.view.View

/** Holds a root view (a view binding). */
interface RootViewProvider : androidx.viewbinding.ViewBinding {
    override fun getRoot(): View
}
