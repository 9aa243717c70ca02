package logging

/** The levels a logger writes at (Koin's: DEBUG, INFO, WARNING, ERROR, NONE). */
typealias LogLevel = org.koin.core.logger.Level
