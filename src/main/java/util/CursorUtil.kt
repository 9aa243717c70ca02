/*
 * Both helpers only delegate: one asks PermissionHost whether a fragment's permissions are
 * permanently denied, and the other hands request results to PermissionResultDispatcher for the
 * receiver.
 */
package util

import androidx.fragment.app.Fragment
import permissionhosts.PermissionHost
import permissionresults.PermissionResultDispatcher

/** Permission helpers of the menu settings screen (the names its code calls). */
object CursorUtil {
    @JvmStatic
    fun isPermanentlyDenied(fragment: Fragment, perms: List<String>): Boolean =
        PermissionHost.of(fragment).isPermanentlyDenied(perms)

    @JvmStatic
    fun dispatchPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray, receiver: Any) =
        PermissionResultDispatcher.dispatch(requestCode, permissions, grantResults, receiver)
}
