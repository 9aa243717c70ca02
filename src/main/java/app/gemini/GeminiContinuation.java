/*
 * A mutable pair of untyped values held in public fields.
 */
package app.gemini;

/** A pair of values, the primary and the secondary one. */
public class GeminiContinuation {
    public Object primaryValue;
    public Object secondaryValue;
}
