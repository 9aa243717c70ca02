/*
 * Looks up logging configuration resources as a privileged action, through the given class loader
 * or through the system class loader when that loader is null. Mode 0 opens the LogFactory
 * service-provider file as an InputStream. Any other mode returns an Enumeration of URLs for every
 * commons-logging.properties the loader can see.
 */
package logging;

import java.io.IOException;
import java.security.PrivilegedAction;

public final class ConfigResourceAction implements PrivilegedAction {

    public final ClassLoader loader;
    public final int mode;

    public ConfigResourceAction(ClassLoader loader, int mode) {
        this.mode = mode;
        this.loader = loader;
    }

    @Override
    public final Object run() {
        ClassLoader classLoader;
        // Callers must cast the Object result by mode: InputStream for mode 0, Enumeration for any
        // other mode. Either branch can return null, for example when mode 0 finds no service
        // file.
        switch (mode) {
            case 0:
                classLoader = loader;
                final ClassLoader threadCL = classLoader;

                if (threadCL != null) {
                    return threadCL.getResourceAsStream(
                            "META-INF/services/org.apache.commons.logging.LogFactory");
                } else {
                    return ClassLoader.getSystemResourceAsStream(
                            "META-INF/services/org.apache.commons.logging.LogFactory");
                }
            default:
                try {
                    classLoader = this.loader;
                    if (classLoader != null) {
                        return classLoader.getResources("commons-logging.properties");
                    } else {
                        return ClassLoader.getSystemResources("commons-logging.properties");
                    }
                } catch (IOException ioe) {
                    // An IOException is printed only when diagnostics are enabled. Either way the
                    // caller gets null, not an exception, and a NoSuchMethodError is handled the
                    // same way.
                    if (LogSupport.isDiagnosticEnabled()) {
                        LogSupport.printDiagnostic("Exception while trying to find configuration file commons-logging.properties:" + ioe.getMessage());
                    }
                    return null;
                } catch (NoSuchMethodError e) {
                    // we'll ignore this
                    return null;
                }
        }
    }
}
