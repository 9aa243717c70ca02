/*
 * Exposes a call's request and that request's URL, which is untyped Any?.
 */
package call

/** One HTTP call: its [request]. */
interface RequestCall {
    val request: CallRequest

    /** The request of a call: its [url]. */
    interface CallRequest {
        val url: Any?
    }
}
