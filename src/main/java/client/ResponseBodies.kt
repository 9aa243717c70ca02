/*
 * Both suspending functions throw UnsupportedOperationException on every call, so no caller ever
 * gets a decoded body from them.
 */
package client

/**
 * Reading and decoding the body of an HTTP response in the pipeline client the shrunk build
 * carried along. The app talks HTTP through OkHttp and Retrofit; this client is not part of it.
 */
object ResponseBodies {
    @JvmStatic
    suspend fun decode(body: Any?, charset: Any?): Any? = throw UnsupportedOperationException("The pipeline HTTP client is not part of this app")

    @JvmStatic
    suspend fun receive(body: Any?): Any? = throw UnsupportedOperationException("The pipeline HTTP client is not part of this app")
}
