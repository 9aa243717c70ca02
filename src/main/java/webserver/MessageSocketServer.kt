package webserver

import connection.SocketConnection
import java.io.IOException
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import server.SocketServer

/**
 * The web companion's message socket (port WebServerService.defaultPort): the browser page keeps
 * a WebSocket open here and receives {"refreshView": ...} messages when rules, tags, the on/off
 * state or the analytics change. WebServerService sets [clients] before start().
 */
class MessageSocketServer(address: InetSocketAddress) : SocketServer(address) {

    var clients: HashSet<SocketConnection>? = null

    override fun onOpen(connection: SocketConnection) {
        synchronized(this) { clients?.add(connection) }
    }

    override fun onClose(connection: SocketConnection) {
        synchronized(this) { clients?.remove(connection) }
    }

    override fun onError(connection: SocketConnection?, e: Exception?) {
        if (connection != null) synchronized(this) { clients?.remove(connection) }
    }

    /** Writes happen here, never on the caller's thread (the service posts from the main thread). */
    private val sender = Executors.newSingleThreadExecutor { Thread(it, "MessageSocketSender").apply { isDaemon = true } }

    /** Sends the text to every connected page; a page whose connection broke is dropped. */
    fun sendText(text: String) {
        val targets = synchronized(this) { clients?.toList() } ?: return
        sender.execute {
            for (connection in targets) {
                try {
                    connection.send(text)
                } catch (e: IOException) {
                    onError(connection, e)
                }
            }
        }
    }
}
