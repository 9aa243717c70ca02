/*
 * Turns the callback-based TopicsManager.getTopics into a suspend call. buildRequest maps a
 * TopicsRequest to a platform request, fetchTopics suspends until ContinuationOutcomeReceiver
 * resumes it with the result, and parseResponse maps the platform response to a TopicsResponse.
 * Subclasses change behaviour by overriding the two mapping methods; getTopics always runs them in
 * that order.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import app.concurrent.DirectExecutor
import app.measurement.TopicsRequestBuilder
import app.os.ContinuationOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A helper class for Topics API.
 */
abstract class TopicsProvider(
    @JvmField val topicsManager: TopicsManager,
) {

    /**
     * Gets the topics.
     *
     * @return topics from the Topics API.
     */
    open suspend fun getTopics(request: TopicsRequest): TopicsResponse = fetchTopics(this, request)

    /**
     * The base version ignores every field of request and builds a default request.
     */
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return TopicsRequestBuilder.asBuilder(TopicsRequestBuilder.newBuilder()).build()
    }

    /**
     * Copies the taxonomy version, model version and topic id of each topic. The one-argument
     * TopicsResponse constructor fills encryptedTopics.
     */
    open fun parseResponse(response: GetTopicsResponse): TopicsResponse {
        val mutableTopics: List<TopicInfo> = response.topics.map { topic ->
            TopicInfo(topic.taxonomyVersion, topic.modelVersion, topic.topicId)
        }

        return TopicsResponse(mutableTopics)
    }

    companion object {

        /**
         * Kept private, so the build and parse hooks are the only way to adjust a fetch.
         */
        private suspend fun fetchTopics(topicsProvider: TopicsProvider, request: TopicsRequest): TopicsResponse {
            val topicsRequest = topicsProvider.buildRequest(request)
            // The coroutine stays suspended until the receiver resumes the continuation with a
            // response or an error.
            val response: GetTopicsResponse =
                suspendCancellableCoroutine suspendCancellableCoroutine@{ continuation ->
                    topicsProvider.topicsManager.getTopics(
                        topicsRequest,
                        DirectExecutor(0),
                        ContinuationOutcomeReceiver(continuation)
                    )
                }

            return topicsProvider.parseResponse(response)
        }

    }

}
