package app.logging

/** The levels a logger writes at (Koin's: DEBUG, INFO, WARNING, ERROR, NONE). */
typealias Level = org.koin.core.logger.Level
