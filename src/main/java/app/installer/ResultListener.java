/*
 * A callback the installer uses to report result codes and to trigger diagnostic logging.
 */
package app.installer;

/** Receives the result codes and diagnostics of a profile installation. */
public interface ResultListener {
    void reportResultCode(int code, Object data);

    void logDiagnosticCompressed();
}
