package app.topics

/** One topic of interest. */
data class TopicInfo(val taxonomyVersion: Long, val modelVersion: Long, val topicId: Int)
