package billing

/**
 * The billing manager the DI definitions build (application, preferences, product ids, work
 * scheduler) is the app's [BillingRepository].
 */
typealias BillingManager = BillingRepository
