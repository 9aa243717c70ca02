/*
 * Connects to the Play Billing service for the life of the process, turns store responses into
 * events and keeps the purchase state in shared preferences. onCreate builds the client and starts
 * the connection. Purchase flow results come back through onPurchasesUpdated.
 * PurchaseResponseHandler delivers query results back into handlePurchase, savePurchaseState and
 * the two event streams. Errors and product lists go to eventsLiveData, while purchase outcomes go
 * to purchaseEvents. launchBillingFlow works only after onCreate has run and the product details
 * query has filled productDetailsCache.
 */
package billing

import W5.I_2
import W5.O_2
import android.app.Activity
import app.adapter.TaggedWrapper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import background.SpreadsheetSyncScheduler
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import app.adapter.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.prilavex.autoreply.AppAutoReply
import app.prefs.AppPreferences

class BillingRepository(
    val application: AppAutoReply,
    val preferenceStore: AppPreferences,
    val productIds: List<String>,
    val workScheduler: SpreadsheetSyncScheduler
) : PurchasesUpdatedListener, DefaultLifecycleObserver {

    /**
     * Receives BillingError, BillingPurchaseError and product details result events.
     */
    val eventsLiveData = O_2.a(5)
    val eventsView = I_2(eventsLiveData)
    /**
     * Receives PurchaseSuccess, PurchaseRestored and EmptyPurchases events.
     */
    val purchaseEvents = O_2.a(5)
    val purchaseEventsView = I_2(purchaseEvents)
    var billingClient: BillingClient? = null
    /**
     * Replaced in full on each successful product details query; launchBillingFlow looks products
     * up here by product id.
     */
    val productDetailsCache = arrayListOf<ProductDetails>()
    /**
     * Set for every purchase in PURCHASED state that handlePurchase sees, so it holds the last one
     * processed.
     */
    var lastPurchase: Purchase? = null

    init {
        // Follow the application process lifecycle
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        var code = result.responseCode
        // 0 is BillingResponseCode.OK. An OK result with a null list also falls to the else branch
        // and posts a BillingError with code 0.
        if (code == 0 && purchases != null) {
            // Flow results are new purchases, so isRestored is false and the event is
            // PurchaseSuccess.
            purchases.forEach { handlePurchase(it, false) }
        } else {
            eventsLiveData.n(BillingError(code, result.debugMessage))
        }
    }

    /**
     * Purchases in any state other than PURCHASED, such as pending ones, are ignored: nothing is
     * saved and no event is sent.
     */
    fun handlePurchase(purchase: Purchase, isRestored: Boolean) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED)
            lastPurchase = purchase

        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Acknowledge the purchase if not already acknowledged
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                // With a null client the acknowledgement is skipped, and the save below still
                // happens either way.
                billingClient?.acknowledgePurchase(
                    acknowledgePurchaseParams
                ) {
                    //save purchase
                    savePurchaseState(purchase)
                }
            }

            // Send event to UI layer
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                val event = if (isRestored) {
                    PurchaseRestored(purchase)
                } else {
                    PurchaseSuccess(purchase)
                }
                val sharedPref = preferenceStore.preferences
                // Must be read before savePurchaseState below, because that call writes
                // purchasedToken and purchasedPlan and would make this true every time. It is true
                // when any earlier purchase is on record.
                val isExist =
                    (preferenceStore.isPurchased || !(sharedPref.getString(
                        "purchasedToken",
                        ""
                    )
                        .isNullOrEmpty())) || !(sharedPref.getString(
                        "purchasedPlan",
                        ""
                    )
                        .isNullOrEmpty())
                val newPlanId = purchase.products.firstOrNull().orEmpty()
                val existingPlanId = sharedPref.getString("purchasedPlan", "").orEmpty()
                // With stored plan "monthly", a purchase of "yearly" gives true. A purchase with
                // no products gives "", which matches an empty stored plan.
                val isNewPlan = newPlanId != existingPlanId
                //save purchase
                savePurchaseState(purchase)
                // An event goes out only for a first purchase or a plan change, so restoring the
                // same plan on every query stays silent. A first buy with no stored token, plan or
                // isPurchased flag posts an event; a later restore of that plan does not.
                if (!isExist || isNewPlan)
                    purchaseEvents.n(event)
            }
        }
    }

    /**
     * A null purchase means nothing is owned: the flags are reset, spreadsheet sync is turned off
     * and its unique work is cancelled.
     */
    fun savePurchaseState(purchase: Purchase?) {
        val sharedPref = preferenceStore.preferences
        if (purchase != null) {
            sharedPref.edit().putBoolean("appPurchase", true).apply()
            sharedPref.edit().putString("purchasedToken", purchase.purchaseToken).apply()
            val newPlanId = purchase.products.firstOrNull().orEmpty()
            sharedPref.edit().putString("purchasedPlan", newPlanId).apply()
        } else {
            sharedPref.edit().putBoolean("appPurchase", false).apply()
            sharedPref.edit().putBoolean("isSyncSpreadsheet", false).apply()
            workScheduler.workManager.cancelUniqueWork("SyncSpreadsheetWork")
            sharedPref.edit().putString("purchasedToken", "").apply()
            sharedPref.edit().putString("purchasedPlan", "").apply()
        }
    }

    /**
     * Runs once, when the process lifecycle reaches CREATED. Adding the observer in init replays
     * this event even if the process has already started.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Registering this object as the listener routes purchase flow results to
        // onPurchasesUpdated. Pending one-time purchases are allowed, and the library reconnects
        // by itself after a disconnect.
        billingClient =
            BillingClient.newBuilder(application)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
                )
                .setListener(this)
                .enableAutoServiceReconnection()
                .build()

        // TaggedWrapper's billing role queries the product details and the purchases once set up.
        billingClient?.startConnection(TaggedWrapper(this, 12))
    }

    /**
     * Starts the store's purchase flow of [productId] (its details must have come from the store);
     * the result arrives in onPurchasesUpdated. False when the flow could not start.
     */
    fun launchBillingFlow(activity: Activity, productId: String): Boolean {
        // Copied to a local so that the null check, the ready check and the launch all use the
        // same client.
        val client = billingClient
        val details = productDetailsCache.firstOrNull { it.productId == productId }
        // Fails if onCreate has not run, the connection is not ready, or the product details query
        // has not returned this id.
        if (client == null || !client.isReady || details == null) {
            eventsLiveData.n(BillingPurchaseError(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE, "Billing is not available."))
            return false
        }
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        // Only subscription products have offers, and the first offer's token is used; one-time
        // products get no token.
        details.subscriptionOfferDetails?.firstOrNull()?.let { product.setOfferToken(it.offerToken) }
        val result = client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build())).build())
        // A non-OK launch is posted as BillingPurchaseError, the same type used above for an
        // unavailable client.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            eventsLiveData.n(BillingPurchaseError(result.responseCode, result.debugMessage))
            return false
        }
        return true
    }

    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {
        billingClient?.endConnection()
    }
}
