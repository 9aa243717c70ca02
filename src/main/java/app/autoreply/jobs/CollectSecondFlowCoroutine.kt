package app.autoreply.jobs

import kotlinx.coroutines.CoroutineScope

suspend fun HomeViewModel.collectSecondFlow() {
    // Suspends until the flow completes. The 2 tags items from this flow.
    backupSource.eventsView.flow.collect(ProductCollector(this, 2))
}

/** The launch form of [collectSecondFlow]: the billing events (errors) of the billing repository. */
class CollectSecondFlowCoroutine(private val viewModel: HomeViewModel, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.collectSecondFlow()
}
