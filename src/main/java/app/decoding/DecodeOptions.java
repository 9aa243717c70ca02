package app.decoding;

/** A pool of byte arrays that decoders borrow buffers from. */
public interface DecodeOptions {
    <T> T get(int size, Class<T> arrayClass);

    <T> void put(T array);
}
