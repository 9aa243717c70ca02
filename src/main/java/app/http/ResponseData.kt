/*
 * Carries one received response: its status, headers, protocol version, body and call context,
 * plus the request time given by the caller.
 */
package app.http

import app.util.time.DateTimeSnapshot
import app.util.time.TimeUtils
import responses.ResponseHeaders
import web.ProtocolVersion
import web.StatusCode
import kotlin.coroutines.CoroutineContext

// provides access to the response status code, headers, and body.
class ResponseData(
    val status: StatusCode?,
    val requestTime: DateTimeSnapshot,
    val headers: ResponseHeaders?,
    val version: ProtocolVersion,
    val body: Any,
    val callContext: CoroutineContext,
) {
    /**
     * Computed once, when the object is built, from TimeUtils.dateOf(null); it does not depend on
     * requestTime.
     */
    public val date: DateTimeSnapshot = TimeUtils.dateOf(null)

    public override fun toString(): String {
        // Only the status code is printed.
        return "HttpResponseData=(statusCode=" + status + ')'
    }

}
