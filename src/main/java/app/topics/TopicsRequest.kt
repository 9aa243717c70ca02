package app.topics

/** A request for the topics of the user; [shouldRecordObservation] records this call for future topics. */
class TopicsRequest(val adsSdkName: String = "", val shouldRecordObservation: Boolean = true)
