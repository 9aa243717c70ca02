/*
 * Builds a three-button alert in its constructor, so it is ready to show once created. Every
 * button dismisses the prompt, and only Allow and the never button act further.
 */
package dialogs

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.prefs.AppPreferences
import com.prilavex.autoreply.R
import com.prilavex.autoreply.ui.batteryoptimization.BatteryOptimizationActivity
import org.koin.core.context.GlobalContext

/**
 * Asks the user to exempt the app from battery optimisation (shown by MainActivity while the app
 * is still optimised): Allow opens BatteryOptimizationActivity, Later closes the prompt, and
 * "Don't ask again" stores neverAskBatteryOptimize so it is not shown again.
 */
class BatteryDialog(private val activity: Activity) : AlertDialog(activity) {

    init {
        setTitle(activity.getString(R.string.battery_optimization_title))
        setMessage(activity.getString(R.string.battery_optimization_message))
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.battery_optimization_allow)) { dialog, _ ->
            dialog.dismiss()
            // Starts the activity after the dismiss, with the owning activity as its context.
            activity.startActivity(Intent(activity, BatteryOptimizationActivity::class.java))
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.battery_optimization_later)) { dialog, _ ->
            dialog.dismiss()
        }
        // AppPreferences is resolved from the global Koin container at click time, so Koin must
        // already be started with that type defined. apply writes in the background, and the key
        // string must match wherever the flag is read.
        setButton(DialogInterface.BUTTON_NEUTRAL, activity.getString(R.string.battery_optimization_never)) { dialog, _ ->
            GlobalContext.get().get<AppPreferences>().prefs.edit().putBoolean("neverAskBatteryOptimize", true).apply()
            dialog.dismiss()
        }
    }
}
