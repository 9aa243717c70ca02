/*
 * IOException for failed output. Its constructors append a status code to the message, wrap an
 * IndexOutOfBoundsException from an overfull flat byte array, or take a plain message.
 */
package app.imagedecode;

import java.io.IOException;

public final class OutputException extends IOException {
    public OutputException(String message, int code, IOException e) {
        super(message + ", status code: " + code, e);
    }

    public OutputException(IndexOutOfBoundsException indexOutOfBoundsException) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", indexOutOfBoundsException);
    }

    public OutputException(String message) {
        super(message);
    }
}
