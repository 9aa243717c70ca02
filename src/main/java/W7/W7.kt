package W7

import androidx.fragment.app.Fragment
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

// R8 names of EasyPermissions (pub.devrel.easypermissions) classes.

/**
 * EasyPermissions.PermissionCallbacks under its shrunk member names: [a] gets the granted
 * permissions of a request, [b] the denied ones.
 */
interface c_2 : EasyPermissions.PermissionCallbacks {
    fun a(requestCode: Int, perms: ArrayList<String>)

    fun b(perms: List<String>)

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) = a(requestCode, ArrayList(perms))

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) = b(perms)
}

/**
 * AppSettingsDialog: [b] shows the dialog that sends the user to the app's settings screen. Title
 * first, then the message, as the other screens' settings dialogs take the same two strings.
 */
class b_2(
    private val host: Fragment,
    private val title: String?,
    private val rationale: String?,
    private val positiveButton: String?,
    private val negativeButton: String?,
    private val requestCode: Int,
) {
    fun b() {
        val builder = AppSettingsDialog.Builder(host).setRequestCode(requestCode)
        rationale?.let { builder.setRationale(it) }
        title?.let { builder.setTitle(it) }
        positiveButton?.let { builder.setPositiveButton(it) }
        negativeButton?.let { builder.setNegativeButton(it) }
        builder.build().show()
    }
}
