package app.util3

/** A coroutine continuation under the short name the row-reader tasks use. */
typealias BillingPurchaseResult = kotlin.coroutines.Continuation<Any?>
