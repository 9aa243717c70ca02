/*
 * An unchecked exception that carries only a message, used for codec failures.
 */
package app.geoengine;

/** A value could not be encoded or decoded. */
public class CodecException extends RuntimeException {
    public CodecException(String message) {
        super(message);
    }
}
