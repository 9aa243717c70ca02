package app.tracing;

import app.trace.TraceState;

import app.propagation.HeaderPropagator;
import app.propagation.HeaderSetter;

import com.google.api.client.http.HttpHeaders;
import com.google.common.base.Preconditions;
import com.google.common.primitives.UnsignedLongs;

import io.opencensus.trace.SpanContext;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/** A propagator that produces HTTP request headers understandable to Google Cloud infrastructure. */
public final class CloudTraceContextPropagator extends HeaderPropagator {

  /**
   * The only header this propagator writes; callers read this list to know which keys it touches.
   */
  public static final List<String> FIELDS = Collections.singletonList("X-Cloud-Trace-Context");

  static {
    new TraceState(TraceState.DEFAULT_ENTRIES);
  }

  public CloudTraceContextPropagator() {}

  @Override
  public final void inject(SpanContext spanContext, HttpHeaders carrier, HeaderSetter setter) {
    // A null argument fails at once with NullPointerException, and the message names that
    // argument.
    Preconditions.checkNotNull(spanContext, "spanContext");
    Preconditions.checkNotNull(setter, "setter");
    Preconditions.checkNotNull(carrier, "carrier");

    // The 32 chars hold the trace id's 16 bytes as lowercase hex.
    char[] traceIdChars = new char[32];
    spanContext.getTraceId().copyLowerBase16To(traceIdChars, 0);
    String traceId = new String(traceIdChars);

    ByteBuffer bb = ByteBuffer.allocate(8);
    bb.put(spanContext.getSpanId().getBytes());
    long intSpanId = bb.getLong(0);

    // The header value has the form "<32 hex chars>/<decimal>;o=1" (o=0 when not sampled).
    // UnsignedLongs prints a value with the top bit set as a positive number.
    setter.put(
        carrier, "X-Cloud-Trace-Context", traceId + "/" + UnsignedLongs.toString(intSpanId)
            + (spanContext.getTraceOptions().isSampled() ? ";o=1" : ";o=0"));
  }
}
