/*
 * Serves WebSocket clients over plain sockets. start binds the address and spawns an accept
 * thread. Each accepted socket then gets its own thread, which does the upgrade handshake, joins
 * connections and reads frames until a close or an error. The hooks run on those background
 * threads, so any subclass state they touch needs its own synchronization.
 */
package server

import connection.SocketConnection
import frames.Frame
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Collections
import kotlin.concurrent.thread

/**
 * A small WebSocket server (RFC 6455): it accepts connections on [address], answers the HTTP
 * upgrade handshake, replies to pings and close frames, and hands text messages to [onMessage].
 * Each connection is read on its own daemon thread.
 */
abstract class SocketServer(val address: InetSocketAddress) {

    /**
     * This is null before start and after stop; port then falls back to address.port.
     */
    private var serverSocket: ServerSocket? = null

    /** Connections that finished the handshake and are still open. */
    val connections: MutableSet<SocketConnection> = Collections.synchronizedSet(LinkedHashSet())

    open fun onOpen(connection: SocketConnection) {}
    open fun onClose(connection: SocketConnection) {}
    open fun onMessage(connection: SocketConnection, message: String) {}
    abstract fun onError(connection: SocketConnection?, e: Exception?)

    /** Binds the address and starts accepting on a background thread. */
    @Throws(IOException::class)
    fun start() {
        val socket = ServerSocket()
        socket.reuseAddress = true
        socket.bind(address)
        serverSocket = socket
        // A daemon thread does not keep the process alive, and localPort names the bound port even
        // when address asked for port 0.
        thread(isDaemon = true, name = "SocketServer-${socket.localPort}") { acceptLoop(socket) }
    }

    /** Closes every connection and the listening socket. */
    fun stop() {
        try {
            serverSocket?.close()
        } catch (_: IOException) {
        }
        serverSocket = null
        // The copy is taken under the set's own lock, because iterating a synchronized set
        // requires it and serve threads remove entries concurrently.
        synchronized(connections) { connections.toList() }.forEach { it.close() }
        connections.clear()
    }

    val port: Int get() = serverSocket?.localPort ?: address.port

    private fun acceptLoop(socket: ServerSocket) {
        while (!socket.isClosed) {
            val client = try {
                socket.accept()
            } catch (e: IOException) {
                if (!socket.isClosed) onError(null, e)
                break
            }
            thread(isDaemon = true, name = "SocketConnection") { serve(client) }
        }
    }

    private fun serve(client: Socket) {
        var connection: SocketConnection? = null
        try {
            // One buffered stream serves both the handshake and the frames, so bytes read ahead
            // past the headers still reach readFrames.
            val input = DataInputStream(BufferedInputStream(client.getInputStream()))
            if (!handshake(client, input)) {
                client.close()
                return
            }
            connection = SocketConnection(client, 0)
            connections.add(connection)
            onOpen(connection)
            readFrames(connection, input)
        } catch (e: EOFException) {
            // the peer went away
        } catch (e: SocketException) {
            // closed locally or by the peer
        } catch (e: Exception) {
            onError(connection, e)
        } finally {
            // This block runs after clean closes and failures alike, so each opened connection
            // leaves the set and gets exactly one onClose.
            if (connection != null) {
                connections.remove(connection)
                connection.close()
                onClose(connection)
            } else {
                try { client.close() } catch (_: IOException) {}
            }
        }
    }

    private fun handshake(client: Socket, input: InputStream): Boolean {
        val headers = HashMap<String, String>()
        val requestLine = readLine(input) ?: return false
        while (true) {
            val line = readLine(input) ?: return false
            if (line.isEmpty()) break
            // Header names are lowercased so lookups ignore case. Lines with no colon, or with the
            // colon first, are skipped, and a repeated header keeps its last value.
            val colon = line.indexOf(':')
            if (colon > 0) headers[line.substring(0, colon).trim().lowercase()] = line.substring(colon + 1).trim()
        }
        val key = headers["sec-websocket-key"]
        // Only a GET request that has a key and an Upgrade value of websocket in any case passes.
        // "WebSocket" is accepted, while a POST gets a 400.
        if (!requestLine.startsWith("GET") || key == null ||
            headers["upgrade"]?.equals("websocket", ignoreCase = true) != true
        ) {
            client.getOutputStream().write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".toByteArray())
            return false
        }
        // The accept value is the Base64 of the SHA-1 digest of the client key joined with the
        // fixed GUID; NO_WRAP keeps it on one header line.
        val accept = android.util.Base64.encodeToString(
            MessageDigest.getInstance("SHA-1").digest((key + GUID).toByteArray(Charsets.ISO_8859_1)),
            android.util.Base64.NO_WRAP
        )
        val response = "HTTP/1.1 101 Switching Protocols\r\n" +
            "Upgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n"
        client.getOutputStream().apply { write(response.toByteArray(Charsets.ISO_8859_1)); flush() }
        return true
    }

    private fun readFrames(connection: SocketConnection, input: DataInputStream) {
        val message = ByteArrayOutputStream()
        var messageType = 0
        while (connection.isOpen) {
            val first = input.readUnsignedByte()
            val second = input.readUnsignedByte()
            // The first byte holds FIN in bit 0x80 and the opcode in its low four bits. The second
            // byte holds the mask flag and a 7-bit length, where 126 and 127 mean that a 16-bit or
            // a 64-bit length follows.
            val fin = first and 0x80 != 0
            val opcode = first and 0x0F
            var length = (second and 0x7F).toLong()
            if (length == 126L) length = input.readUnsignedShort().toLong()
            else if (length == 127L) length = input.readLong()
            // MAX_MESSAGE is 1 shl 20, which is 1048576 bytes, and this check runs before the
            // payload array is allocated.
            if (length > MAX_MESSAGE) throw IOException("Frame too large")
            val mask = if (second and 0x80 != 0) ByteArray(4).also { input.readFully(it) } else null
            val data = ByteArray(length.toInt())
            input.readFully(data)
            // Byte i is XORed with mask[i % 4], so byte 5 uses mask[1].
            if (mask != null) for (i in data.indices) data[i] = (data[i].toInt() xor mask[i % 4].toInt()).toByte()

            when (opcode) {
                0x8 -> {
                    // The reply echoes at most the first two payload bytes, which hold the close
                    // status code, and drops any reason text.
                    connection.sendFrames(listOf(Frame(2, 6).apply { payload = ByteBuffer.wrap(data.copyOf(minOf(2, data.size))) }))
                    connection.close()
                    return
                }
                0x9 -> connection.sendFrames(listOf(Frame(2, 5).apply { payload = ByteBuffer.wrap(data) }))
                0xA -> Unit
                0x1, 0x2, 0x0 -> {
                    // Text and binary frames start a new message, while a continuation frame
                    // appends to the current one and keeps its type.
                    if (opcode != 0x0) {
                        message.reset()
                        messageType = opcode
                    }
                    message.write(data)
                    if (message.size() > MAX_MESSAGE) throw IOException("Message too large")
                    // Only a finished text message reaches onMessage; binary data stays in the
                    // buffer until the next message resets it.
                    if (fin && messageType == 0x1) onMessage(connection, message.toString("UTF-8"))
                }
                else -> throw IOException("Unknown opcode $opcode")
            }
        }
    }

    private fun readLine(input: InputStream): String? {
        val line = ByteArrayOutputStream()
        while (true) {
            val b = input.read()
            if (b == -1) return if (line.size() == 0) null else line.toString("ISO-8859-1")
            if (b == '\n'.code) break
            // Carriage returns are dropped wherever they appear, so both CRLF and a bare LF end a
            // line. A line longer than 8192 bytes gives null, which fails the handshake.
            if (b != '\r'.code) line.write(b)
            if (line.size() > 8192) return null
        }
        return line.toString("ISO-8859-1")
    }

    companion object {
        private const val GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
        private const val MAX_MESSAGE = 1L shl 20
    }
}
