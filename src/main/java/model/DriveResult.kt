/*
 * A sealed result that is either Success, carrying data, or Failure, carrying an exception.
 * Because DriveOutcome is covariant and Failure extends DriveOutcome<Nothing>, one Failure fits a
 * result of any data type. The extra getters only rename the stored fields.
 */
package model

import app.error.ErrorInfo

/**
 * Outcome of a Drive or Sheets call: [Success] with its data or [Failure] with its error.
 */
sealed class DriveOutcome<out T>

/** The untyped form, for calls whose callers only test success or failure. */
typealias DriveResult = DriveOutcome<Any?>

class Success<out T>(@JvmField val data: T) : DriveOutcome<T>() {
    /** The same data, under the name the view models read. */
    val value: T get() = data
}

class Failure(@JvmField val error: Exception) : DriveOutcome<Nothing>() {
    /** The same error, under the name the view models read. */
    val exception: Exception get() = error
}

/** The account is not signed in or gave no access token; also the type of every mapped error. */
class NotAuthorizedException(message: String? = "Not authorized") : ErrorInfo(message)
