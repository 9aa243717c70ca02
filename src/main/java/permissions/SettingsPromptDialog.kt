/*
 * Wraps an EasyPermissions AppSettingsDialog.Builder: a public constructor makes the builder for
 * an Activity or a Fragment, the init block copies the texts and request code into it, and show
 * builds and displays a dialog. SettingsDialog only fixes the Fragment form.
 */
package permissions

import android.app.Activity
import androidx.fragment.app.Fragment
import pub.devrel.easypermissions.AppSettingsDialog

/**
 * The dialog shown after a permanent refusal: it explains why the permission is needed and opens
 * the app's system settings (the answer returns with [requestCode]).
 */
open class SettingsPromptDialog private constructor(
    private val builder: AppSettingsDialog.Builder,
    title: String?,
    message: String?,
    positiveButton: String?,
    negativeButton: String?,
    requestCode: Int
) {
    constructor(activity: Activity, title: String?, message: String?, positiveButton: String?, negativeButton: String?, requestCode: Int) :
        this(AppSettingsDialog.Builder(activity), title, message, positiveButton, negativeButton, requestCode)

    constructor(fragment: Fragment, title: String?, message: String?, positiveButton: String?, negativeButton: String?, requestCode: Int) :
        this(AppSettingsDialog.Builder(fragment), title, message, positiveButton, negativeButton, requestCode)

    /**
     * Init runs after a secondary constructor has made the builder; a null text is skipped and the
     * builder keeps its own default, while the request code is always set.
     */
    init {
        title?.let { builder.setTitle(it) }
        message?.let { builder.setRationale(it) }
        positiveButton?.let { builder.setPositiveButton(it) }
        negativeButton?.let { builder.setNegativeButton(it) }
        builder.setRequestCode(requestCode)
    }

    /**
     * Each call builds a new dialog from the same builder.
     */
    fun show() {
        builder.build().show()
    }
}

/** The Fragment form of [SettingsPromptDialog]. */
class SettingsDialog(fragment: Fragment, title: String?, message: String?, positiveButton: String?, negativeButton: String?, requestCode: Int) :
    SettingsPromptDialog(fragment, title, message, positiveButton, negativeButton, requestCode)
