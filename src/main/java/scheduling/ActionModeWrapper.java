/*
 * Holds one constant, the idle keep-alive of the IO threads, and cannot be instantiated.
 */
package scheduling;

/** Configuration of the IO scheduler: {@link #token} is the keep-alive of its idle threads in seconds. */
public final class ActionModeWrapper {
    public static final int token = 60;

    private ActionModeWrapper() {
    }
}
