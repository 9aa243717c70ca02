/*
 * Declares one step: putting a trace context onto an HttpHeaders carrier, with each header written
 * through the supplied setter.
 */
package app.propagation;

import com.google.api.client.http.HttpHeaders;

import app.trace.TraceContext;

/** Writes a trace context into the headers of a request. */
public abstract class HeaderPropagator {
    public abstract void inject(TraceContext spanContext, HttpHeaders carrier, HeaderSetter setter);
}
