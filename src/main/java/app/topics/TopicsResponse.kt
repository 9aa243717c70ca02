/*
 * Holds the plain and encrypted topics returned by a topics query, with equality that ignores
 * order.
 */
package app.topics

import app.insets.ScreenInsets
import java.util.Objects

/**
 * Topics API response.
 */
class TopicsResponse(val topics: List<TopicInfo>, val encryptedTopics: List<EncryptedTopicInfo?>?) {
    /**
     * The one-argument form fills encryptedTopics with ScreenInsets.EMPTY.
     */
    constructor(topics: List<TopicInfo>) : this(topics, ScreenInsets.EMPTY)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TopicsResponse) {
            return false
        }
        val that = other
        // Sizes are compared before sets, so order is ignored. With duplicates, [a, a, b] and [a,
        // b, b] have equal sizes and equal sets and so compare equal.
        if (topics.size != that.topics.size) {
            return false
        }
        // Both encryptedTopics lists must be non-null here.
        if (encryptedTopics!!.size != that.encryptedTopics!!.size) {
            return false
        }
        return topics.toHashSet() == that.topics.toHashSet() && encryptedTopics.toHashSet() == that.encryptedTopics.toHashSet()
    }

    /**
     * hashCode for GetTopicsResponse.
     */
    override fun hashCode(): Int {
        return Objects.hash(topics, encryptedTopics)
    }

    /**
     * Return String format of the GetTopicsResponse.
     */
    override fun toString(): String {
        return "GetTopicsResponse: Topics=$topics, EncryptedTopics=$encryptedTopics"
    }
}
