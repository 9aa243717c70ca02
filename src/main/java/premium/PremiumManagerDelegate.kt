/*
 * Reads a boolean from the preferences file named after the package; a missing key reads as false,
 * and isPremium answers the same value.
 */
package premium

import android.content.Context

/**
 * Answers whether the user has Pro: true only when a purchase was stored under [purchaseKey] in
 * the app's preferences (billing.BillingRepository stores it when the store reports a purchase).
 */
class PremiumManagerDelegate(private val context: Context, private val purchaseKey: String) {
    fun isPro(): Boolean =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getBoolean(purchaseKey, false)

    fun isPremium(): Boolean = isPro()
}
