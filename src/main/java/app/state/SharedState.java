/*
 * Keeps one eagerly created instance and a globally shared current Session.
 */
package app.state;

import app.core2.Session;

public final class SharedState {
    public static final SharedState instance = new SharedState();
    /**
     * Null until some code assigns it.
     */
    public static Session current;

}
