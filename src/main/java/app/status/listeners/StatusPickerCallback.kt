/*
 * Bundles three callbacks for a StatusFragment: it handles the result of a picker that returns a
 * URI, reloads the fragment's view model on dismissal, and names the four status tabs. A
 * successful pick persists read permission on the URI, stores the URI string in the app
 * preferences, asks the fragment to recheck folder access and then reloads the view model.
 */
package app.status.listeners

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.autoreply.jobs.StatusViewModel
import app.callbacks.DismissListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prilavex.autoreply.ui.status.StatusFragment
import com.prilavex.autoreply.R

class StatusPickerCallback(val callback: StatusFragment) : DismissListener,
    ActivityResultCallback<ActivityResult>, TabLayoutMediator.TabConfigurationStrategy {

    override fun onActivityResult(result: ActivityResult) {
        // -1 is Activity.RESULT_OK. Any other result code, a missing intent or a missing URI
        // leaves everything unchanged.
        if (result.resultCode == -1) {
            val intent = result.data
            if (intent != null) {
                val uri = intent.data
                if (uri != null) {
                    val fragment = callback
                    val activity = fragment.activity
                    if (activity != null) {
                        val contentResolver = activity.contentResolver
                        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, so read access to the URI
                        // outlasts this process. With no activity this step is skipped, but the
                        // URI is still saved.
                        contentResolver?.takePersistableUriPermission(uri, 1)
                    }
                    val appPreferences = fragment.getAppPreferences()
                    val uriString = uri.toString()

                    val editor = appPreferences.prefs.edit()
                    editor.putString("whatsappStatusUri", uriString)
                    // apply writes to disk asynchronously but updates the in-memory preferences at
                    // once, so the access check below already sees the new URI.
                    editor.apply()
                    fragment.checkStatusFolderAccess()

                    StatusViewModel.reload(fragment.getViewModel(), 3)
                }
            }
        }
    }

    override fun onDismissed() {
        StatusViewModel.reload(callback.getViewModel(), 2)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val getString: String

        // Positions 0 to 3 get labels; any other position returns without setting the tab text.
        when (position) {
            0 -> {
                getString = callback.getString(R.string.status_tab_images)
            }
            1 -> {
                getString = callback.getString(R.string.status_tab_videos)
            }
            2 -> {
                getString = callback.getString(R.string.status_tab_saved_images)
            }
            3 -> {
                getString = callback.getString(R.string.status_tab_saved_videos)
            }
            else -> return
        }
        tab.setText(getString)
    }
}
