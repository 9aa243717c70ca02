/*
 * Collects billing glue: type aliases, small holders for product and purchase queries, a
 * synchronized cache holder and coroutine extensions. Product-details queries flow from
 * ProductEntry objects, wrapped in a TaggedDelegate, into Play Billing's query parameters. The
 * continuation helpers send errors and answers down different paths by their runtime type.
 */
package app.adapter

import app.delegate.TaggedDelegate
import billing.BillingRepository
import billing.BillingResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Play Billing's connection listener and result under their short names. */
typealias BillingStateListener = com.android.billingclient.api.BillingClientStateListener
typealias BillingResponse = com.android.billingclient.api.BillingResult
typealias ProductDetails = com.android.billingclient.api.ProductDetails

/** One product of a product-details query, taken from its builder. */
class ProductEntry(builder: app.params.ProductParamsBuilder) {
    /**
     * Copied once from the builder, so later builder changes never reach this entry.
     */
    @JvmField
    val productId: String? = builder.productId

    @JvmField
    val productType: String? = builder.productType
}

/** Builds the parameters of a purchases query. */
class QueryParamsBuilder(val kind: Int) {
    @JvmField
    var productType: String? = null

    /**
     * With no type set, the query asks for subscriptions.
     */
    fun build(): QueryPurchasesParams =
        QueryPurchasesParams.newBuilder().setProductType(productType ?: BillingClient.ProductType.SUBS).build()
}

/** An LRU map of compiled patterns: [entries] keeps at most [maxSize] of them. */
class SaveProductContinuation(val kind: Int, val flag: Boolean) {
    @JvmField
    var maxSize: Int = 0

    @JvmField
    var entries: MutableMap<String, Any?>? = null

    /**
     * Synchronized on this instance; nothing is stored while entries is null.
     */
    @Synchronized
    fun put(key: String, value: Any?) {
        entries?.put(key, value)
    }
}

/** Layout of a JSON writer: the indent of a nested level. */
class WriterConfig(@JvmField val indent: String)

/** Whether the call still waits (not resumed nor cancelled). */
fun CancellableContinuation<Any?>.isActive(): Boolean = isActive

/** Resumes the call with an answer, or with its error when the answer is a Throwable or a failure (t5.j). */
fun CancellableContinuation<Any?>.resumeWith(value: Any?) {
    // Throwable is checked first, so a Throwable answer always resumes with an exception; for a
    // t5.j, its a is thrown instead.
    if (value is Throwable) resumeWithException(value)
    else if (value is t5.j) resumeWithException(value.a)
    else resume(value)
}

/** Whether the billing client holds a live connection. */
val BillingClient.connected: Boolean
    get() = isReady

/** The product details already fetched. */
val BillingRepository.cachedProducts: List<ProductDetails>
    get() = productDetailsCache

/** Queries the details of the products the wrapped list names. */
fun BillingClient.queryProductDetailsAsync(params: TaggedDelegate, listener: BillingResponseListener) {
    // The delegate's target must be a List of ProductEntry, otherwise ClassCastException is
    // thrown.
    val products = (params.target as List<*>).map {
        val entry = it as ProductEntry
        // A null id becomes the empty string, and a null type becomes subscriptions.
        QueryProductDetailsParams.Product.newBuilder()
            .setProductId(entry.productId ?: "")
            .setProductType(entry.productType ?: BillingClient.ProductType.SUBS)
            .build()
    }
    // This call goes to the Play Billing member method, since it passes QueryProductDetailsParams
    // rather than a TaggedDelegate.
    queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), listener)
}
