/*
 * Defines an abstract HTTP response that is both a Message and a CoroutineScope. Subclasses supply
 * the originating call, protocol version, body channel, status, and start and end timestamps.
 */
package response;

import kotlinx.coroutines.CoroutineScope;

import app.util.time.DateTimeSnapshot;

import call.RequestCall;

import http.Message;
import web.ProtocolVersion;
import web.StatusCode;

import io.ktor.utils.io.ByteReadChannel;

public abstract class HttpResponse implements Message, CoroutineScope {
    public abstract RequestCall getCall();

    public abstract ProtocolVersion getVersion();

    public abstract ByteReadChannel getContent();

    public abstract StatusCode getStatus();

    public abstract DateTimeSnapshot getStartTime();

    public abstract DateTimeSnapshot getEndTime();

    @Override
    public final String toString() {
        // For toString to work, getCall and its request must not be null, because the URL is read
        // through them.
        return "HttpResponse[" + getCall().getRequest().getUrl() + ", " + getStatus() + "]";
    }
}
