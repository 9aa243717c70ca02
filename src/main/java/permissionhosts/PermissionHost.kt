/*
 * Wraps exactly one screen, an Activity or a Fragment, and answers permanent-refusal questions
 * through EasyPermissions for whichever one it holds.
 */
package permissionhosts

import android.app.Activity
import androidx.fragment.app.Fragment
import pub.devrel.easypermissions.EasyPermissions

/** Permission questions about one screen (an Activity or a Fragment). */
class PermissionHost private constructor(private val activity: Activity?, private val fragment: Fragment?) {

    /** True when the user refused one of [perms] with "don't ask again": only the app settings can grant it. */
    fun isPermanentlyDenied(perms: List<String>): Boolean =
        if (fragment != null) EasyPermissions.somePermissionPermanentlyDenied(fragment, perms)
        else EasyPermissions.somePermissionPermanentlyDenied(activity!!, perms)

    /**
     * These factories are the only way to build an instance, and each sets one host and leaves the
     * other null, so the activity!! branch always has an activity.
     */
    companion object {
        @JvmStatic
        fun of(activity: Activity): PermissionHost = PermissionHost(activity, null)

        @JvmStatic
        fun of(fragment: Fragment): PermissionHost = PermissionHost(null, fragment)
    }
}
