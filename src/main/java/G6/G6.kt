/*
 * Two thin holders: d_2 wraps the NavController found for a fragment and forwards navigation and
 * back-stack pops to it, and c_2 exposes a PublicSuffixList's type, rules and exception rules as
 * properties that re-read the list on every access.
 */
package G6

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import org.apache.http.conn.util.PublicSuffixList

// R8 names gathered in this package: the navigation controller of a fragment, and the public
// suffix list types of Apache HttpClient (org.apache.http.conn.util).

/**
 * The NavController of a fragment (NavHostFragment.findNavController): [c] navigates to a
 * destination or action, [d] pops the back stack.
 */
class d_2(@JvmField val controller: NavController) {
    fun c(resId: Int, args: Bundle?, navOptions: NavOptions?) = controller.navigate(resId, args, navOptions)

    /**
     * Returns false when nothing could be popped, so callers can tell an empty back stack from a
     * successful pop.
     */
    fun d(): Boolean = controller.popBackStack()

    companion object {
        @JvmStatic
        fun i(fragment: Fragment): d_2 = d_2(NavHostFragment.findNavController(fragment))
    }
}

/** PublicSuffixList: [a] its type, [b] its rules, [c] its exception rules. */
class c_2(@JvmField val list: PublicSuffixList) {
    val a: org.apache.http.conn.util.DomainType get() = list.type
    val b: List<String> get() = list.rules
    val c: List<String>? get() = list.exceptions
}
