/*
 * Implements both Play Billing listener interfaces and forwards each answer unchanged to a
 * PurchaseResponseHandler built for the repository when the listener is created.
 */
package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsResult

/**
 * Answers of the product-details and purchases queries that the billing setup starts, handed on
 * to the repository's [PurchaseResponseHandler]: details become product models (saved for the
 * upgrade screen) and the details cache, purchases are restored, no purchase clears Pro, and a
 * failed query is posted as a BillingError.
 */
class BillingResponseListener(repository: BillingRepository) :
    ProductDetailsResponseListener, PurchasesResponseListener {

    /**
     * Created once for the listener's lifetime, so answers to both queries go through the same
     * handler object.
     */
    private val handler = PurchaseResponseHandler(repository)

    override fun onProductDetailsResponse(result: BillingResult, details: QueryProductDetailsResult) =
        handler.onProductDetailsResponse(result, details)

    override fun onQueryPurchasesResponse(result: BillingResult, purchases: MutableList<Purchase>) =
        handler.onQueryPurchasesResponse(result, purchases)
}
