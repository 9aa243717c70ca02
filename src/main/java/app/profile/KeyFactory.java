/*
 * Turns any object into a String key through one method.
 */
package app.profile;

/** Builds storage keys from objects. */
public interface KeyFactory {
    String buildKey(Object obj);
}
