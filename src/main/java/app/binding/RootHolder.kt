/*
 * Contract for objects that expose a root view, which may be null.
 */
package app.binding

import android.view.View

/** Something that holds a root view (a view binding, among other roles). */
interface RootHolder {
    fun getRoot(): View?
}
