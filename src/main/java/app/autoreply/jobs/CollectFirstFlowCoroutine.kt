package app.autoreply.jobs

import kotlinx.coroutines.CoroutineScope

suspend fun HomeViewModel.collectFirstFlow() {
    // Suspends until the flow completes. The 1 tags items from this flow.
    backupSource.purchaseEventsView.flow.collect(ProductCollector(this, 1))
}

/** The launch form of [collectFirstFlow]: the purchase events of the billing repository. */
class CollectFirstFlowCoroutine(private val viewModel: HomeViewModel, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.collectFirstFlow()
}
