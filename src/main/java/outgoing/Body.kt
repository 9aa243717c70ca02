package outgoing

/** The body a request sends. */
open class Body(val contentType: String?, val contentLength: Long?)
