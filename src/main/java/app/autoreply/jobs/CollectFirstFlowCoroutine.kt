package app.autoreply.jobs

suspend fun ProductViewModel.collectFirstFlow() {
    // Suspends until the flow completes. The 1 tags items from this flow.
    repository.primaryFlow.collect(ProductCollector(this, 1))
}
