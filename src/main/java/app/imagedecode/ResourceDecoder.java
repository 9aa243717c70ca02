/*
 * Checks whether a source is decodable under Options and decodes it at a target size.
 */
package app.imagedecode;

import app.resource.NavControllerHolder;

import java.io.IOException;

public interface ResourceDecoder {
    NavControllerHolder decode(Object mBundle, int width, int height, Options options) throws IOException;

    boolean handles(Object mBundle, Options options) throws IOException;
}
