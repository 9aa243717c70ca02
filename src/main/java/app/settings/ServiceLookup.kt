/*
 * Acts as a lambda chosen by kind: 0 and 1 fetch GoogleAuthManager and ReportAlertScheduler
 * instances for the fragment, and every other kind returns the fragment itself.
 */
package app.settings

import app.auth.GoogleAuthManager
import background.ReportAlertScheduler
import com.prilavex.autoreply.ui.settings.SettingsFragment

class ServiceLookup(val fragment: SettingsFragment, val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> com.bumptech.glide.d_2.n(fragment).get(GoogleAuthManager::class, null)
        1 -> com.bumptech.glide.d_2.n(fragment).get(ReportAlertScheduler::class, null)
        2 -> fragment
        3 -> fragment
        else -> fragment
    }
}
