/*
 * Implements the digest-update callback as a no-op, so values of the options it handles never
 * reach the cache-key digest.
 */
package app.transform;

import java.security.MessageDigest;

import app.imagedecode.GeminiContinuation;

/** The digest updater of options that take no part in cache keys (kind 5): it adds nothing. */
public final class Transformer implements GeminiContinuation {
    public final int kind;

    public Transformer(int kind) {
        this.kind = kind;
    }

    /**
     * Because keyBytes and value stay out of the digest, two requests that differ only in this
     * option produce the same key.
     */
    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        // Options of this kind only affect decoding, never which cached entry is used.
    }
}
