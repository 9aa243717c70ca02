package billing

import com.prilavex.autoreply.models.IapProductModel

/** An event of the billing connection that the repository posts to its event flows. */
abstract class BillingEvent

/** An event about the user's purchases (posted to the purchase-event flow). */
abstract class PurchaseEvent : BillingEvent()

/** The purchases query found no purchase. */
object EmptyPurchases : PurchaseEvent()

/** The store's details of the app's products, as product models. */
data class ProductDetailsResult(val products: List<IapProductModel>) : BillingEvent()
