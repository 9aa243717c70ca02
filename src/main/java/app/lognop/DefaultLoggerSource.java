package app.lognop;

import app.logapi.LoggerSource;

/** The logger factory that discards everything. */
public class DefaultLoggerSource implements LoggerSource {
}
