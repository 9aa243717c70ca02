/*
 * Callback that receives a navigation host and one of its destination entries.
 */
package app.query;

public interface ResultCallback {
    void onResult(NavigationHost host, NavDestinationEntry entry);
}
