/*
 * Satisfies LoggingProvider by creating a DefaultLoggerSource and a ProfileTask once per instance.
 * The getters return those same two objects on every call, and the requested API version is a
 * fixed string.
 */
package app.logging2;

import app.logapi.LoggerSource;
import app.lognop.DefaultLoggerSource;
import app.logspi.ContextAdapter;
import app.logspi.LoggingProvider;
import app.profile.ProfileTask;

import java.util.concurrent.ConcurrentHashMap;

public final class LoggerProvider implements LoggingProvider {

  public final DefaultLoggerSource loggerFactory = new DefaultLoggerSource();
  public final ProfileTask logger;

  public LoggerProvider() {
    new ConcurrentHashMap<>();
    this.logger = new ProfileTask(27, false);
  }

  @Override
  public ContextAdapter getContextAdapter() {
    return this.logger;
  }

  @Override
  public String getRequestedApiVersion() {
    return "2.0.99";
  }

  @Override
  public LoggerSource getLoggerFactory() {
    return this.loggerFactory;
  }

}
