package app.codec;

import app.proto.ProtoReader;
import app.proto.ProtoWriter;

/** Encodes and decodes values of one type. */
public interface ValueCodec {
    Object read(ProtoReader reader, CodecContext context);

    void write(ProtoWriter writer, CodecContext context, Object value);
}
