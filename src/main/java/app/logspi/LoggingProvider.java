/*
 * Three accessors a backend implements; the version string names the API it targets.
 */
package app.logspi;

import app.logapi.LoggerSource;

/** A logging backend: its logger factory, its context adapter and the API version it serves. */
public interface LoggingProvider {
    ContextAdapter getContextAdapter();

    String getRequestedApiVersion();

    LoggerSource getLoggerFactory();
}
