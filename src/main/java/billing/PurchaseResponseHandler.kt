/*
 * Takes the store's answers to the purchases query and the product details query and pushes the
 * outcome into BillingRepository. Owned purchases go to handlePurchase marked as restored, and an
 * empty list clears the stored purchase state. Product details are published as IapProductModel
 * lists and also cached for launchBillingFlow. A non-zero response code from either query becomes
 * a BillingError and leaves the stored state and the cache unchanged.
 */
package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsResult
import com.prilavex.autoreply.models.IapProductModel

class PurchaseResponseHandler(
    val repository: BillingRepository
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        val code = billingResult.responseCode

        if (code == 0) {
            purchases.forEach {
                repository.handlePurchase(it, true)
            }
            // An OK result with no purchases means nothing is owned, so the stored state is reset
            // and sync work cancelled before EmptyPurchases is sent.
            if (purchases.isEmpty()) {
                repository.savePurchaseState(null)
                repository.purchaseEvents.n(EmptyPurchases)
            }
        } else {
            repository.eventsLiveData.n(BillingError(code, billingResult.debugMessage))
        }
    }

    fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsResult: QueryProductDetailsResult
    ) {
        val liveData = repository.eventsLiveData
        val productDetailsList = productDetailsResult.productDetailsList
        val code = billingResult.responseCode
        if (code == 0) {
            val productModels = productDetailsList.map {
                val subscriptionOffers = it.subscriptionOfferDetails
                val productType = it.productType
                // "inapp" is the one-time product type. Any other type takes its price from the
                // first pricing phase of the first subscription offer, and a missing price becomes
                // an empty string.
                val isOneTime = productType == "inapp"
                IapProductModel(
                    it.title,
                    it.name,
                    if (isOneTime) it.oneTimePurchaseOfferDetails?.formattedPrice.orEmpty()
                    else subscriptionOffers?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice.orEmpty(),
                    productType,
                    it.productId,
                    it.description,
                    it.subscriptionOfferDetails?.firstOrNull()?.offerToken.orEmpty()
                )
            }
            liveData.n(ProductDetailsResult(productModels))

            // The cache is replaced, not merged, so products missing from the latest answer can no
            // longer be launched.
            repository.productDetailsCache.apply {
                clear()
                addAll(productDetailsList)
            }
        } else {
            liveData.n(BillingError(code, billingResult.debugMessage))
        }
    }
}
