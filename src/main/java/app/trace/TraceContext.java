package app.trace;

/** The identity of one traced operation. */
public interface TraceContext {
}
