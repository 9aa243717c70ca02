/*
 * A callback that folds an option's key bytes and value into a MessageDigest.
 */
package app.imagedecode;

import java.security.MessageDigest;

/** Adds an option's key and value to a cache-key digest. */
public interface GeminiContinuation {
    void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
