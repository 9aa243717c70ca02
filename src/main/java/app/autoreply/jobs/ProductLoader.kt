package app.autoreply.jobs

class ProductLoader(private val viewModel: HomeViewModel) {
    /**
     * Suspends for as long as productsFlow emits, saving each product through mode 0.
     */
    suspend fun load() {
        viewModel.backupSource.productsFlow.collect(
            ProductCollector(
                viewModel,
                0
            )
        )
    }
}
