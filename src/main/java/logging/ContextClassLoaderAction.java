/*
 * Returns the current thread's context class loader as a privileged action. It returns null when a
 * SecurityException blocks access.
 */
package logging;

import java.io.PrintStream;
import java.security.PrivilegedAction;

public final class ContextClassLoaderAction implements PrivilegedAction {

    @Override
    public final Object run() {
        // Reading the stream makes sure LogSupport is initialized first.
        PrintStream printStream = LogSupport.diagnosticStream;
        // A null result can mean that no context loader is set or that access was denied.
        try {
            return Thread.currentThread().getContextClassLoader();
        } catch (SecurityException ex) {
            return null;
        }
    }
}
