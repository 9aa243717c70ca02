package G4;

import io.ktor.utils.io.core.internal.ChunkBuffer;

/** A ChunkBuffer of a ktor-io packet (R8 name): b is its read position, c its write position. */
public final class b_2 {
    public final ChunkBuffer chunk;

    public b_2(ChunkBuffer chunk) {
        this.chunk = chunk;
    }

    public int getB() {
        return chunk.getReadPosition();
    }

    public int getC() {
        return chunk.getWritePosition();
    }
}
