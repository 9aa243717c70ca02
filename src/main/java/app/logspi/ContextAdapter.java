package app.logspi;

/** Holds the diagnostic context of a logging backend (this app keeps none). */
public interface ContextAdapter {
}
