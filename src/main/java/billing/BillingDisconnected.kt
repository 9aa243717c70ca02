/*
 * Has a single shared instance, because the private constructor allows no other.
 */
package billing

/** The billing service connection was lost. */
class BillingDisconnected private constructor() : BillingEvent() {
    companion object {
        @JvmField
        val INSTANCE = BillingDisconnected()
    }
}
