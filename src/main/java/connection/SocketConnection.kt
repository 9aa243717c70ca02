/*
 * Owns one socket's output stream, and every write goes through sendFrames. On any write error
 * sendFrames closes the connection, so isOpen turns false for every thread.
 */
package connection

import frames.Frame
import java.io.IOException
import java.io.OutputStream
import java.net.Socket

/**
 * One open WebSocket connection. [role] is 0 for the server side of a connection (its frames go
 * out unmasked) and 1 for a client side (frames must be masked, RFC 6455 section 5.1).
 */
class SocketConnection(val socket: Socket, val role: Int) {

    private val output: OutputStream = socket.getOutputStream()

    @Volatile
    var isOpen: Boolean = true
        private set

    /** Sends the frames in order; a broken connection is closed and the error rethrown. */
    @Throws(IOException::class)
    fun sendFrames(frames: Collection<Frame>) {
        // Locking the stream keeps the frames of concurrent senders from interleaving.
        synchronized(output) {
            try {
                for (frame in frames) output.write(frame.toBytes())
                output.flush()
            } catch (e: IOException) {
                close()
                throw e
            }
        }
    }

    fun send(text: String) = sendFrames(listOf(Frame.text(text).apply { masked = role == 1 }))

    fun close() {
        // A second close returns here, so the socket is closed only once.
        if (!isOpen) return
        isOpen = false
        try {
            socket.close()
        } catch (_: IOException) {
        }
    }

    /**
     * Includes the peer address, which is null for a socket that was never connected.
     */
    override fun toString(): String = "SocketConnection(${socket.remoteSocketAddress})"
}
