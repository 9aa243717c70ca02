package app.propagation;

import com.google.api.client.http.HttpHeaders;

import io.opencensus.trace.SpanContext;

/** Writes a trace context into the headers of a request. */
public abstract class HeaderPropagator {
    public abstract void inject(SpanContext spanContext, HttpHeaders carrier, HeaderSetter setter);
}
