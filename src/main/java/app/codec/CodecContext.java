package app.codec;

/** The context of one encoding or decoding. */
public interface CodecContext {
}
