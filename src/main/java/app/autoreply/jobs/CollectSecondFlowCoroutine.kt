package app.autoreply.jobs

suspend fun ProductViewModel.collectSecondFlow() {
    // Suspends until the flow completes. The 2 tags items from this flow.
    repository.secondaryFlow.collect(ProductCollector(this, 2))
}
