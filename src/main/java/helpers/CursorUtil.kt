/*
 * Wraps FragmentManager result listeners and EasyPermissions calls, so screens can register for
 * results, check and request permissions, and route permission results. A permission result goes
 * through PermissionResultDispatcher and then EasyPermissions. hasPermission is true for an empty
 * list, because all() over nothing holds. shouldShowRationale is false for an empty list, and true
 * as soon as any one permission is permanently denied.
 */
package helpers

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import permissionresults.PermissionResultDispatcher
import pub.devrel.easypermissions.EasyPermissions

/** Fragment helpers the screens call under this name (add further members here). */
object CursorUtil {
    /**
     * Listens on the fragment's parent fragment manager for results under [requestKey]; the action
     * gets the key and the result bundle, while the fragment is at least started.
     */
    @JvmStatic
    fun setResultListener(fragment: Fragment, requestKey: String, action: (Any?, Any?) -> Any?) {
        // The fragment is the lifecycle owner, so the listener is removed when the fragment is
        // destroyed; a second listener for the same key replaces the first.
        fragment.parentFragmentManager.setFragmentResultListener(requestKey, fragment) { key: String, result: Bundle ->
            action(key, result)
        }
    }

    /** The app holds every one of [perms]. */
    @JvmStatic
    fun hasPermission(context: Context, vararg perms: String): Boolean =
        perms.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** Asks for [perms] from a fragment, explaining why with [rationale] where Android wants that. */
    @JvmStatic
    fun requestPermissionWithRationale(fragment: Fragment, rationale: String, requestCode: Int, vararg perms: String) =
        EasyPermissions.requestPermissions(fragment, rationale, requestCode, *perms)

    /** Asks for [perms] from an activity, explaining why with [rationale] where Android wants that. */
    @JvmStatic
    fun requestActivityPermissionWithRationale(activity: Activity, rationale: String, requestCode: Int, vararg perms: String) =
        EasyPermissions.requestPermissions(activity, rationale, requestCode, *perms)

    /**
     * Hands a permission result on: the granted and denied lists go to [receiver] (a
     * PermissionResultListener), and once all are granted the receiver's method annotated
     * PermissionRequest(requestCode) runs again.
     */
    @JvmStatic
    fun handlePermissionResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray, receiver: Any) {
        // The dispatcher runs first with the raw arrays; EasyPermissions then gets the names with
        // nulls dropped, since it takes non-null strings.
        PermissionResultDispatcher.dispatch(requestCode, permissions, grantResults, receiver)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions.filterNotNull().toTypedArray(), grantResults, receiver)
    }

    /** Some of [perms] were denied for good ("don't ask again"), so only the settings can grant them. */
    @JvmStatic
    fun shouldShowRationale(fragment: Fragment, perms: List<String>): Boolean =
        EasyPermissions.somePermissionPermanentlyDenied(fragment, perms)
}
