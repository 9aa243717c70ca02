/*
 * Contract for writing an object to a file under Options, returning a boolean.
 */
package app.imagedecode;

import java.io.File;

public interface Encoder {
    boolean encode(Object mBundle, File file, Options options);
}
