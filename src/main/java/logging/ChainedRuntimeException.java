package logging;

public final class ChainedRuntimeException extends RuntimeException {

    public final Exception cause;

    /**
     * Construct a new exception with the specified detail message and cause.
     */
    public ChainedRuntimeException(String message, Exception cause) {
        // Embeds the cause text, e.g. "load failed (Caused by java.io.IOException: x)".
        super(message + " (Caused by " + cause + ")");
        this.cause = cause;
    }

    /**
     * super(String) leaves Throwable's cause unset, so this returns the field.
     */
    @Override
    public final Throwable getCause() {
        return cause;
    }
}
