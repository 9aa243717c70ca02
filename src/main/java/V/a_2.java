/*
 * Checked exception with no message or cause, thrown by B1.a_2.l0 when a DOM error type cannot be
 * parsed.
 */
package V;

/**
 * The credentials library's FrameworkClassParsingException under its R8 name: a framework
 * exception type could not be turned into a credentials exception. (The library's own class is
 * internal to Kotlin callers, so B1.a_2.l0 rethrows it as this one.)
 */
public class a_2 extends Exception {
    public a_2() {
        super();
    }
}
