/*
 * Socket server that sends text to every connection in its session set and drops a connection from
 * that set when an error is reported for it. The set starts null and must be assigned before
 * sendText is called.
 */
package app.services

import charset.CharsetSettings
import connection.SocketConnection
import errors.IllegalStateError
import frames.Frame
import server.SocketServer
import validation.InvalidFrameException
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.charset.CodingErrorAction
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.HashSet

public class MessageSocketClient(address: InetSocketAddress): SocketServer(address) {
    @JvmField
    var sessions: HashSet<SocketConnection>? = null

    override fun onError(connection: SocketConnection?, e: Exception?) {
        // A null connection is ignored, and the ?. call does nothing while the set is still null.
        if (connection != null) {
            sessions?.remove(connection)
        }
    }

    // Sends the text as a single frame to every session.
    public fun sendText(text: String) {
        val iterator = sessions!!.iterator()
        while (iterator.hasNext()) {
            val connection = iterator.next()
            // The frame is masked only for connections whose role equals 1.
            val masked = connection.role == 1
            val frame = Frame(2, 2)
            // reads the shared charset setting before encoding
            @Suppress("UNUSED_VARIABLE")
            val errorAction: CodingErrorAction = CharsetSettings.codingErrorAction

            // The text is always encoded as UTF-8, whatever the charset setting read above.
            frame.payload = ByteBuffer.wrap(text.toByteArray(StandardCharsets.UTF_8))
            frame.masked = masked
            // A validation failure becomes an IllegalStateError, which ends the loop, so
            // connections later in the iteration order do not receive this text.
            try {
                frame.validate()
            } catch (e: InvalidFrameException) {
                throw IllegalStateError(e, 7)
            }

            // Each connection is sent its own frame, built with that connection's masking flag.
            connection.sendFrames(Collections.singletonList(frame))
        }
    }
}
