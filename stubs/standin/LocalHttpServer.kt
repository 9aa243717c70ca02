// Base of the local stand-ins for outside HTTP servers that can't be had here (OpenAI chat
// completions, Gemini, Google Drive and Sheets): a JDK HTTP server on 127.0.0.1 at a free port
// that keeps every request it got (method, path, query, headers, body) and answers through
// [handle], from the request's own content.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream
import org.json.JSONObject

abstract class LocalHttpServer : AutoCloseable {

    /** One request as the server got it; header names are lower case. */
    class Request(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val bytes: ByteArray,
    ) {
        val body: String get() = String(bytes, Charsets.UTF_8)
        fun header(name: String): String? = headers[name.lowercase()]
        fun json(): JSONObject = JSONObject(body)
    }

    class Answer(
        val code: Int,
        val body: ByteArray,
        val type: String = "application/json; charset=UTF-8",
        val headers: Map<String, String> = emptyMap(),
    ) {
        constructor(code: Int, json: JSONObject, headers: Map<String, String> = emptyMap()) :
            this(code, json.toString().toByteArray(Charsets.UTF_8), headers = headers)
    }

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)

    /** Every request received, in order. */
    val requests: MutableList<Request> = CopyOnWriteArrayList()

    /** Root address of the server, ending with '/'. */
    val url: String get() = "http://127.0.0.1:" + server.address.port + "/"

    protected abstract fun handle(request: Request): Answer

    fun start(): LocalHttpServer {
        server.createContext("/") { exchange -> serve(exchange) }
        server.start()
        return this
    }

    override fun close() {
        server.stop(0)
    }

    private fun serve(exchange: HttpExchange) {
        val answer = try {
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") }
            val request = Request(
                exchange.requestMethod,
                exchange.requestURI.path,
                parseQuery(exchange.requestURI.rawQuery),
                headers,
                exchange.requestBody.let {
                    // Google's clients send their bodies gzip-compressed.
                    if (headers["content-encoding"] == "gzip") GZIPInputStream(it) else it
                }.readBytes(),
            )
            requests.add(request)
            handle(request)
        } catch (e: Exception) {
            // Any exception in handle, such as a body that is not JSON, turns into a 500 carrying
            // the exception's text, where the real services answer malformed JSON with a 400.
            Answer(500, JSONObject().put("error", JSONObject().put("code", 500).put("message", e.toString())))
        }
        answer.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        exchange.responseHeaders.add("Content-Type", answer.type)
        exchange.sendResponseHeaders(answer.code, if (answer.body.isEmpty()) -1 else answer.body.size.toLong())
        if (answer.body.isNotEmpty()) exchange.responseBody.use { it.write(answer.body) }
        exchange.close()
    }

    companion object {
        fun parseQuery(raw: String?): Map<String, String> =
            raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
                val i = it.indexOf('=')
                if (i < 0) decode(it) to "" else decode(it.substring(0, i)) to decode(it.substring(i + 1))
            } ?: emptyMap()

        private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")
    }
}
