/*
 * Converts a platform topics response into the app's TopicsResponse. It copies each topic's
 * taxonomy version, model version and id, and each encrypted topic's ciphertext, key identifier
 * and encapsulated key, keeping their order.
 */
package app.sql

import android.adservices.topics.GetTopicsResponse
import app.topics.EncryptedTopicInfo
import app.topics.TopicInfo
import app.topics.TopicsResponse

/** Reads platform topics responses that also carry encrypted topics. */
object SqlPlaceholders {
    @JvmStatic
    fun toTopicsResponse(response: GetTopicsResponse): TopicsResponse = TopicsResponse(
        response.topics.map { TopicInfo(it.taxonomyVersion, it.modelVersion, it.topicId) },
        response.encryptedTopics.map { EncryptedTopicInfo(it.encryptedTopic, it.keyIdentifier, it.encapsulatedKey) },
    )
}
