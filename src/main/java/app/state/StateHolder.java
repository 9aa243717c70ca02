/*
 * Mutable box holding one value that several holders can share and change.
 */
package app.state;

/** Holds one state value. */
public final class StateHolder {
   public Object value;
}
