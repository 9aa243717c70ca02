package androidx.core.view

import android.view.View
import java.util.WeakHashMap

/** ViewCompat helpers under their short names. */
object V_2 {
    /** The animators handed out per view. */
    @JvmField
    val a = WeakHashMap<View, ViewPropertyAnimatorCompat>()

    /** The property animator of [view] (ViewCompat.animate). */
    @JvmStatic
    fun a(view: View): ViewPropertyAnimatorCompat = ViewCompat.animate(view).also { a[view] = it }

    /** Lets [view] apply [insets] itself (ViewCompat.onApplyWindowInsets). */
    @JvmStatic
    fun j(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = ViewCompat.onApplyWindowInsets(view, insets)

    /** Dispatches [insets] to [view] and its children (ViewCompat.dispatchApplyWindowInsets). */
    @JvmStatic
    fun b(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = ViewCompat.dispatchApplyWindowInsets(view, insets)
}
