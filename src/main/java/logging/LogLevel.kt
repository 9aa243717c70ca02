package logging

/** Log levels of the app's Koin logger. */
typealias LogLevel = app.logging.Level
