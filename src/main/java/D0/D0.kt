/*
 * Subclasses Navigation's FragmentNavigator without changing its behaviour, and adds a static n
 * that reports whether verbose logging under the FragmentNavigator tag is enabled.
 */
package D0

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.FragmentNavigator

// R8 names of Navigation's fragment types (androidx.navigation.fragment).

/** FragmentNavigator; [n] tells whether its verbose log is on. */
open class k_2(context: Context, fragmentManager: FragmentManager, containerId: Int) :
    FragmentNavigator(context, fragmentManager, containerId) {
    companion object {
        @JvmStatic
        fun n(): Boolean = Log.isLoggable("FragmentNavigator", Log.VERBOSE)
    }
}
