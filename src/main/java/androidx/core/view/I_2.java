/*
 * Reads field offsets from a flatbuffer table's vtable.
 */
package androidx.core.view;

import java.nio.ByteBuffer;

/**
 * A table in a flatbuffer (emoji metadata): {@link #d} is the buffer, {@link #a} the table's
 * position in it, and {@link #a(int)} the offset of a field from the table's vtable (0 when the
 * field is absent).
 */
public class I_2 {
    public int a;
    public Object d;

    public int a(int vtableOffset) {
        ByteBuffer bb = (ByteBuffer) d;
        // The table starts with a signed offset that points back to its vtable.
        int vtable = a - bb.getInt(a);
        // The vtable's first short is its size in bytes. With size 8, slot 4 is read, but slot 10
        // gives 0.
        return vtableOffset < bb.getShort(vtable) ? bb.getShort(vtable + vtableOffset) : 0;
    }
}
