/*
 * Channel send helpers: w_2 tries a send without suspending and reports a failure as a k_2, while
 * n_2 is a coroutine block that suspends until the channel accepts the element.
 */
package V5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

// R8 names of kotlinx.coroutines channel types.

/** A SendChannel: [c] tries to send without suspending and answers a [k_2] when that failed. */
class w_2(@JvmField val channel: SendChannel<Any?>) {
    fun c(element: Any?): Any {
        val result = channel.trySend(element)
        // Success answers Unit; a full channel gives a k_2 with a null cause, and a closed one
        // gives its close cause, if it has one.
        return if (result.isSuccess) Unit else k_2(result.exceptionOrNull())
    }
}

/** The failed outcome of a send (ChannelResult.Failed), with the channel's close cause if any. */
class k_2(@JvmField val cause: Throwable?)

/** Sends [element] to the channel, suspending while it is full. */
class n_2(
    private val channel: w_2,
    private val element: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = channel.channel.send(element)
}
