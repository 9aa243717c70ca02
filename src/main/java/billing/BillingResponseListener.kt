package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsResult

/**
 * Answers of the product-details and purchases queries: details are kept in the repository's
 * cache, purchases are handled as restored ones, and a failed query is posted as a BillingError.
 */
class BillingResponseListener(private val repository: BillingRepository) :
    ProductDetailsResponseListener, PurchasesResponseListener {

    override fun onProductDetailsResponse(result: BillingResult, details: QueryProductDetailsResult) {
        if (result.responseCode == 0) {
            repository.productDetailsCache.clear()
            repository.productDetailsCache.addAll(details.productDetailsList)
        } else {
            repository.eventsLiveData.n(BillingError(result.responseCode, result.debugMessage))
        }
    }

    override fun onQueryPurchasesResponse(result: BillingResult, purchases: MutableList<Purchase>) {
        if (result.responseCode == 0) {
            purchases.forEach { repository.handlePurchase(it, true) }
        } else {
            repository.eventsLiveData.n(BillingError(result.responseCode, result.debugMessage))
        }
    }
}
