package app.autoreply.jobs

import kotlinx.coroutines.CoroutineScope

class ProductLoader(private val viewModel: HomeViewModel, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Suspends for as long as the billing event flow emits, saving each product through mode 0.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.backupSource.eventsView.flow.collect(
            ProductCollector(
                viewModel,
                0
            )
        )
    }
}
