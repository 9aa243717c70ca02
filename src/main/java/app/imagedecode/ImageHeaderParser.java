/*
 * Contract for reading an image's orientation and Glide image type from either a ByteBuffer or an
 * InputStream. Orientation reads also take DecodeOptions, and every method may throw IOException.
 */
package app.imagedecode;


import app.decoding.DecodeOptions;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageHeaderParser {
    int getOrientation(ByteBuffer byteBuffer, DecodeOptions decodeOptions) throws IOException;

    int getOrientation(InputStream inputStream, DecodeOptions decodeOptions) throws IOException;

    com.bumptech.glide.load.ImageHeaderParser.ImageType getType(ByteBuffer byteBuffer) throws IOException;

    com.bumptech.glide.load.ImageHeaderParser.ImageType getType(InputStream inputStream) throws IOException;
}
