/*
 * encodeInto fills dest[offset] through dest[offset+15] with '0', so dest needs offset+16 slots or
 * ArrayIndexOutOfBoundsException follows.
 */
package app.trace;

/** Writes ids as lowercase hex. */
public final class HexEncoder {
    private HexEncoder() {
    }

    /** Writes the 16 hex digits of a zero id into [dest] from [offset]. */
    public static void encodeInto(char[] dest, int offset) {
        for (int i = 0; i < 16; i++) dest[offset + i] = '0';
    }
}
