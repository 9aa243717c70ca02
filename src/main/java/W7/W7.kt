/*
 * Builds and shows EasyPermissions' app-settings dialog for a fragment in one call. Each text left
 * null keeps the library's default, and requestCode identifies the result the fragment gets back.
 */
package W7

import androidx.fragment.app.Fragment
import pub.devrel.easypermissions.AppSettingsDialog

// R8 name of an EasyPermissions (pub.devrel.easypermissions) class.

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
