/*
 * Purchase event for a purchase that came back from the purchase flow.
 */
package billing

import com.android.billingclient.api.Purchase

data class PurchaseSuccess(val purchase: Purchase) : PurchaseEvent()
