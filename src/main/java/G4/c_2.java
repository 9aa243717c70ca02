package G4;

import io.ktor.utils.io.core.internal.ChunkBuffer;
import io.ktor.utils.io.core.internal.UnsafeKt;

/**
 * ktor-io's UnsafeKt under its R8 name: walks the chunks of a packet (d the first, e the next,
 * a(packet, chunk) completes a read); the field a is the empty byte array.
 */
public final class c_2 {
    public static final byte[] a = new byte[0];

    private c_2() {
    }

    public static b_2 d(F4.d_2 packet, int minSize) {
        ChunkBuffer head = UnsafeKt.prepareReadFirstHead(packet.packet, minSize);
        return head == null ? null : new b_2(head);
    }

    public static b_2 e(F4.d_2 packet, b_2 current) {
        ChunkBuffer next = UnsafeKt.prepareReadNextHead(packet.packet, current.chunk);
        return next == null ? null : new b_2(next);
    }

    public static void a(F4.d_2 packet, b_2 current) {
        UnsafeKt.completeReadHead(packet.packet, current.chunk);
    }
}
