/*
 * Sends a reply model through a request builder and a handler, stores the answer on the model and
 * returns it.
 */
package app.reply.coroutine

import app.http.RequestBuilder
import app.response.ResponseHandler

/** A reply request as the HTTP pipeline step carries it: the text to send and the reply read back. */
class ReplyModel(@JvmField val text: String) {
    @JvmField
    var reply: String? = null
}

/**
 * The HTTP pipeline step that sends a reply request and reads its answer; CoroutineStateMachine
 * holds its state while it is suspended.
 */
open class NavDestinationFilter {
    open suspend fun execute(model: ReplyModel?, sender: RequestBuilder?, receiver: ResponseHandler?): Any? {
        // Any null argument returns null without calling the handler and leaves model.reply
        // untouched.
        if (model == null || sender == null || receiver == null) return null
        val reply = receiver.handle(sender, model)
        model.reply = reply
        return reply
    }
}
