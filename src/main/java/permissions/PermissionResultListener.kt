/*
 * onDenied gets the dispatcher's mutable denied list, the same one other receivers get.
 */
package permissions

/** Told the outcome of a runtime permission request (CursorUtil.handlePermissionResult). */
interface PermissionResultListener {
    fun onGranted(requestCode: Int, perms: ArrayList<String>)
    fun onDenied(perms: MutableList<String>)
}
