/*
 * Takes the platform's permission answer, sorts each permission by its grant result, and passes
 * the same two lists to every receiver of a known callback type.
 */
package permissionresults

import android.content.pm.PackageManager
import permissions.FragmentCallbacks
import permissions.PermissionResultCallbacks
import permissions.PermissionResultListener

/** Splits a permission answer into granted and refused permissions and hands both to the receivers. */
object PermissionResultDispatcher {

    @JvmStatic
    fun dispatch(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray, vararg receivers: Any?) {
        val granted = ArrayList<String>()
        val denied = ArrayList<String>()
        permissions.forEachIndexed { index, permission ->
            if (permission == null) return@forEachIndexed
            if (grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED) granted.add(permission)
            else denied.add(permission)
        }
        for (receiver in receivers) {
            // Receivers of none of the three types, null included, are skipped; a receiver
            // matching several types takes only the first branch, and an empty list is never
            // passed on.
            when (receiver) {
                is PermissionResultCallbacks -> {
                    if (granted.isNotEmpty()) receiver.onPermissionsGranted(requestCode, granted)
                    if (denied.isNotEmpty()) receiver.onPermissionsDenied(denied)
                }
                is PermissionResultListener -> {
                    if (granted.isNotEmpty()) receiver.onGranted(requestCode, granted)
                    if (denied.isNotEmpty()) receiver.onDenied(denied)
                }
                is FragmentCallbacks -> {
                    if (granted.isNotEmpty()) receiver.showRationaleDialog(requestCode, granted)
                    if (denied.isNotEmpty()) receiver.onPermissionsDenied(denied)
                }
            }
        }
    }
}
