package app.cloud

/** The result type of the Drive and Sheets calls of this package. */
typealias Result<T> = model.DriveOutcome<T>
