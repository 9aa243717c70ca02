/*
 * Chooses the diagnostic stream once, when the class loads, from a system property, and prefixes
 * every diagnostic line with [LogFactory].
 */
package logging;

import java.io.PrintStream;

/**
 * Diagnostics of the logging factory: enabled when the system property
 * org.apache.commons.logging.diagnostics.dest names STDOUT or STDERR.
 */
public final class LogSupport {
    public static final PrintStream diagnosticStream = initDiagnostics();

    private LogSupport() {
    }

    private static PrintStream initDiagnostics() {
        String dest;
        try {
            dest = System.getProperty("org.apache.commons.logging.diagnostics.dest");
        } catch (SecurityException e) {
            // When reading the property is denied, diagnostics stay off instead of failing class
            // initialization.
            return null;
        }
        // The match is exact and case-sensitive, so any other value, including null, leaves
        // diagnostics off.
        if ("STDOUT".equals(dest)) return System.out;
        if ("STDERR".equals(dest)) return System.err;
        return null;
    }

    public static boolean isDiagnosticEnabled() {
        return diagnosticStream != null;
    }

    public static void printDiagnostic(String message) {
        if (diagnosticStream != null) {
            // Each message is flushed right away, so it reaches the stream immediately.
            diagnosticStream.println("[LogFactory] " + message);
            diagnosticStream.flush();
        }
    }
}
