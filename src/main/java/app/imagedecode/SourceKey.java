/*
 * Cache keys write their identity into a MessageDigest, and UTF-8 is the charset they share.
 */
package app.imagedecode;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** A key of cached data: equal keys hash to the same digest. */
public interface SourceKey {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);
}
