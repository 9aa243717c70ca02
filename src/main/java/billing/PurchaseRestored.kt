/*
 * Purchase event for a purchase found by the purchases query.
 */
package billing

import com.android.billingclient.api.Purchase

data class PurchaseRestored(val purchase: Purchase) : PurchaseEvent()
