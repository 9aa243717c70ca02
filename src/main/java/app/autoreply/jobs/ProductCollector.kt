/*
 * Collects billing flows for the home screen and turns their events into repository inserts or
 * message states, depending on the mode fixed at construction. Mode 0 stores product details, mode
 * 1 maps purchase outcomes to PurchaseStatusUpdateModel states, and any other mode maps billing
 * errors to message errors. One collector therefore serves one flow of one kind, and every message
 * is written to the view model's messageState.
 */
package app.autoreply.jobs

import state.SpreadsheetMessageError as SpreadsheetError
import state.SpreadsheetError as SpreadsheetSuccess
import billing.BillingError
import billing.BillingEvent
import billing.BillingPurchaseError
import billing.EmptyPurchases
import billing.ProductDetailsResult
import billing.PurchaseEvent
import billing.PurchaseRestored
import billing.PurchaseSuccess
import com.prilavex.autoreply.models.PurchaseStatusUpdateModel
import kotlinx.coroutines.flow.FlowCollector

class ProductCollector(
    private val viewModel: HomeViewModel,
    private val mode: Int
) :
    FlowCollector<Any?> {

    /**
     * Only ProductDetailsResult events are acted on; any other BillingEvent is ignored. Each
     * product is inserted separately and in order, so an exception in one insert stops the
     * remaining ones.
     */
    suspend fun collectProducts(event: BillingEvent) {
        if (event is ProductDetailsResult) {
            for (model in event.products) {
                this.viewModel.repository
                    .insertIapProduct(model)
            }
        }
    }


    /**
     * The mode selects the branch. In modes 0 and 1 the value is cast first, so a value of another
     * type throws ClassCastException. The last branch checks types before use and silently ignores
     * null and other values.
     */
    override suspend fun emit(value: Any?) {
        when (this.mode) {
            0 -> {
                this.collectProducts(value as BillingEvent)
            }
            1 -> {
                val event = (value as PurchaseEvent)
                val messageState = this.viewModel.messageState
                when (event) {
                    is PurchaseSuccess -> {
                        // A success and a restore produce the same model, the purchase with both
                        // flags true, so observers cannot tell them apart.
                        messageState.value = SpreadsheetSuccess(
                            PurchaseStatusUpdateModel(event.purchase,true,true)
                        )
                    }
                    is PurchaseRestored -> {
                        messageState.value = SpreadsheetSuccess(

                            PurchaseStatusUpdateModel(event.purchase,true,true)
                        )
                    }
                    is EmptyPurchases -> {
                        // No purchases is reported as a null purchase with both flags false.
                        messageState.value = SpreadsheetSuccess(

                            PurchaseStatusUpdateModel(null, false, false)
                        )
                    }
                }
            }
            else -> {
                val messageState = this.viewModel.messageState
                // Both error kinds are reduced to their message text inside a SpreadsheetError.
                when (value) {
                    is BillingError -> {
                        messageState.value = SpreadsheetError(
                            (value as BillingError).message
                        )
                    }
                    is BillingPurchaseError -> {
                        messageState.value = SpreadsheetError(
                            (value as BillingPurchaseError).message
                        )
                    }
                }
            }
        }
    }
}
