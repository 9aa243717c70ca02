/*
 * Every call wraps the proxy in a new ReplyProxy.
 */
package replyproxy

import java.util.concurrent.Callable

/** Creates the app-side peer of a WebView reply proxy. */
class PeerCreator(val proxy: Any?, val kind: Int) : Callable<Any> {
    override fun call(): Any = app.delegate.ReplyProxy(proxy)
}
