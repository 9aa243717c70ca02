/*
 * Builds the SocketTimeoutException for a timed-out request, with the url and socket timeout in
 * its message and the original failure attached as cause.
 */
package app.reply.coroutine

import java.net.SocketTimeoutException

/** The key a request's timeout capability is stored under. */
class J(@JvmField val name: String)

/** The HTTP timeout plugin's capability key. */
object K_2 {
    @JvmField
    val d = J("HttpTimeout")
}

/** The HTTP timeout plugin's logger, and the error of a request whose socket timed out. */
object L_2 {
    @JvmField
    val a: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger("io.ktor.client.plugins.HttpTimeout")

    @JvmStatic
    fun a(requestData: p4.e_2, cause: Throwable?): Throwable {
        // A null on either step prints "unknown", giving socket_timeout=unknown ms, while 5000
        // gives socket_timeout=5000 ms.
        val timeout = requestData.a()?.socketTimeoutMillis ?: "unknown"
        return SocketTimeoutException("Socket timeout has expired [url=${requestData.a}, socket_timeout=$timeout ms]").also {
            // A null cause leaves the exception without one.
            if (cause != null) it.initCause(cause)
        }
    }
}
