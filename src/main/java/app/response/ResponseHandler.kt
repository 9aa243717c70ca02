/*
 * A single-method suspending contract, so a lambda can serve as one, that turns a request and a
 * reply model into response text or null.
 */
package app.response

import app.http.RequestBuilder
import app.reply.coroutine.ReplyModel

/** Sends a built request and answers the text of the response. */
fun interface ResponseHandler {
    suspend fun handle(request: RequestBuilder, model: ReplyModel): String?
}
