/*
 * Static pass-throughs over ktor-io's packet-reading functions, used in a fixed order: d prepares
 * the first chunk holding at least minSize bytes, e moves on from the current chunk to the next,
 * and a finishes the read on the current chunk when reading stops.
 */
package G4;

import io.ktor.utils.io.core.ByteReadPacket;
import io.ktor.utils.io.core.internal.ChunkBuffer;
import io.ktor.utils.io.core.internal.UnsafeKt;

/**
 * ktor-io's UnsafeKt under its R8 name: walks the chunks of a packet (d the first, e the next,
 * a(packet, chunk) completes a read); the field a is the empty byte array. Its functions are
 * internal to Kotlin callers, so Kotlin code reaches them through here.
 */
public final class c_2 {
    public static final byte[] a = new byte[0];

    private c_2() {
    }

    public static ChunkBuffer d(ByteReadPacket packet, int minSize) {
        return UnsafeKt.prepareReadFirstHead(packet, minSize);
    }

    public static ChunkBuffer e(ByteReadPacket packet, ChunkBuffer current) {
        return UnsafeKt.prepareReadNextHead(packet, current);
    }

    public static void a(ByteReadPacket packet, ChunkBuffer current) {
        UnsafeKt.completeReadHead(packet, current);
    }
}
