package routing

/** An HTTP request of the web companion, as NanoHTTPD hands it to the handler. */
typealias RouteParams = fi.iki.elonen.NanoHTTPD.IHTTPSession
