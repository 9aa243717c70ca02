/*
 * Holds a mutable product id and type, both null until assigned.
 */
package app.params

/** Collects a product id and type for a product-details query. */
class ProductParamsBuilder(val kind: Int) {
    @JvmField
    var productId: String? = null

    @JvmField
    var productType: String? = null
}
