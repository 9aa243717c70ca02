/*
 * Chooses request building and response parsing by versionForJavaInvoke, and otherwise falls back
 * to the base TopicsProvider.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import app.measurement.TopicsRequestBuilder
import app.sql.SqlPlaceholders

class TopicsProviderAdapter(topicsManager: TopicsManager, val versionForJavaInvoke: Int) : TopicsProvider(topicsManager) {
    /**
     * For values 0, 1, 2 and 4 the request carries shouldRecordObservation. For any other value, 3
     * included, the base method builds a request that ignores it.
     */
    override fun buildRequest(request: TopicsRequest): GetTopicsRequest = when (versionForJavaInvoke) {
        0 -> TopicsRequestBuilder.asBuilder(TopicsRequestBuilder.newBuilder()).setShouldRecordObservation(request.shouldRecordObservation).build()
        1 -> TopicsRequestBuilder.asBuilder(TopicsRequestBuilder.newBuilder()).setShouldRecordObservation(request.shouldRecordObservation).build()
        2 -> TopicsRequestBuilder.asBuilder(TopicsRequestBuilder.newBuilder()).setShouldRecordObservation(request.shouldRecordObservation).build()
        4 -> TopicsRequestBuilder.asBuilder(TopicsRequestBuilder.newBuilder()).setShouldRecordObservation(request.shouldRecordObservation).build()
        else -> super.buildRequest(request)
    }

    /**
     * Values 0 and 2 use SqlPlaceholders.toTopicsResponse; all others use the base field-by-field
     * mapping.
     */
    override fun parseResponse(response: GetTopicsResponse): TopicsResponse = when (versionForJavaInvoke) {
        0, 2 -> SqlPlaceholders.toTopicsResponse(response)
        else -> super.parseResponse(response)
    }
}
