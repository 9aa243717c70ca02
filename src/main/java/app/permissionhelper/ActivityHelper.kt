/*
 * Routes permission checks and requests for a plain Activity through ActivityCompat, and turns a
 * rationale request straight into a permission request.
 */
package app.permissionhelper

import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat
import app.logging.AbstractLogger

/** Permission requests of a plain (non-AppCompat) activity: no rationale dialog, the request is made at once. */
class ActivityHelper(activity: Activity) : AbstractLogger(activity) {
    /**
     * Reads the base class's store as an Activity; a ClassCastException follows if it holds
     * anything else.
     */
    private val activity get() = store as Activity

    override fun getContext(): Context = activity

    override fun shouldShowRationale(perm: String): Boolean = ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)

    override fun requestPermissions(requestCode: Int, vararg perms: String) = ActivityCompat.requestPermissions(activity, perms, requestCode)

    /**
     * Ignores the rationale text, buttons and theme, and requests the same permissions with the
     * same request code.
     */
    override fun showRationale(
        rationale: String,
        positiveButton: String,
        negativeButton: String,
        theme: Int,
        requestCode: Int,
        vararg perms: String,
    ) = requestPermissions(requestCode, *perms)
}
