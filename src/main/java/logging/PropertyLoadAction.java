/*
 * Runs as a privileged action that, depending on mode, loads a Properties set from a URL or reads
 * one system property. The value field is cast by mode: a URL for mode 0 and a String property
 * name for any other mode, so a value of the wrong type fails with ClassCastException.
 */
package logging;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.security.PrivilegedAction;
import java.util.Properties;

public final class PropertyLoadAction implements PrivilegedAction {

    public final int mode;
    public final Serializable value;

    public PropertyLoadAction(int mode, Serializable value) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object run() {
        switch (mode) {
            case 0:
                InputStream in = null;
                try {
                    URL url = (URL) value;
                    URLConnection urlConnection = url.openConnection();
                    // Turning off caching makes each load read the resource itself, not a cached
                    // copy.
                    urlConnection.setUseCaches(false);
                    in = urlConnection.getInputStream();
                    if (in != null) {
                        Properties props = new Properties();
                        props.load(in);
                        // Closing the stream here and then clearing in keeps the finally block
                        // from closing it a second time.
                        in.close();
                        in = null;
                        return props;
                    }
                } catch (IOException ignored) {
                    // Read errors are swallowed. A diagnostic line is printed only when enabled,
                    // and the method then falls through to return null.
                    if (LogSupport.isDiagnosticEnabled()) {
                        LogSupport.printDiagnostic("Unable to read URL " + value);
                    }
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            if (LogSupport.isDiagnosticEnabled()) {
                                LogSupport.printDiagnostic("Unable to close stream for URL " + value);
                            }
                        }
                    }
                }
                return null;
            default:
                // With a null default, an unset property returns null.
                return System.getProperty((String) value, null);
        }
    }
}
