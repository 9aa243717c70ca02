/*
 * PermissionResultDispatcher calls showRationaleDialog with a non-empty granted list and then
 * onPermissionsDenied with a non-empty denied list.
 */
package permissions

/**
 * Receiver of a runtime-permission answer of a Fragment screen: [showRationaleDialog] runs with the
 * request code once the permissions are granted (it opens what needed them), [onPermissionsDenied]
 * with the permissions refused.
 */
interface FragmentCallbacks {
    fun showRationaleDialog(requestCode: Int, perms: ArrayList<String>)
    fun onPermissionsDenied(deniedPermissions: List<String>)
}
