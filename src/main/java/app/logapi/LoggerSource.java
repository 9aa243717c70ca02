package app.logapi;

/** Hands out loggers by name. */
public interface LoggerSource {
}
