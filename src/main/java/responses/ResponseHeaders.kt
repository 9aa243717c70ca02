package responses

/** Headers of a received response. */
class ResponseHeaders(val values: Map<String, List<String>>)
