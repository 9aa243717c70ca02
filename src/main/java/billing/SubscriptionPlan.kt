/*
 * Maps each plan to its Play product id, ordered from the shortest period to the longest.
 */
package billing

/** The subscription products of the Pro upgrade, by Play product id. */
enum class SubscriptionPlan(val productId: String) {
    MONTHLY("monthly_subscription"),
    QUARTERLY("quarterly_subscription"),
    SEMIANNUALLY("semiannually_subscription"),
    ANNUALLY("annually_subscription")
}
