/*
 * PermissionResultDispatcher calls the granted method first and the denied one second, each only
 * when its list is non-empty.
 */
package permissions

/**
 * Receiver of a runtime-permission answer of an Activity screen: [onPermissionsGranted] with the
 * request code and the permissions granted, [onPermissionsDenied] with the permissions refused.
 */
interface PermissionResultCallbacks {
    fun onPermissionsGranted(requestCode: Int, perms: ArrayList<String>)
    fun onPermissionsDenied(perms: List<String>)
}
