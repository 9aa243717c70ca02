package app.services

import kotlinx.coroutines.CoroutineScope
import routing.RouteParams
import kotlin.jvm.internal.Ref

/** Suspend block that routes [request] through [client] with the URL currently held in [urlRef]. */
class FetchLambda(
    val client: EntryStore,
    val request: RouteParams,
    val urlRef: Ref.ObjectRef<String>,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The URL is read from the ref when the block runs, not when it is built, so later changes
        // to urlRef are seen.
        val url = urlRef.element
        return EntryStore.routeRequest(client, request, url)
    }
}
