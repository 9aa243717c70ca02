/*
 * Maps the alternative state names onto the four cases, so code that uses either name works with
 * the same classes and the same when branches.
 */
package state

/** Other names the files use for the same states (see SpreadsheetSyncResult.kt). */
typealias SpreadsheetResult = SpreadsheetSyncResult
typealias UiState = SpreadsheetSyncResult
typealias LoadingState = ReadState
typealias SpreadsheetLoading = ReadState
typealias SuccessState = SpreadsheetError
typealias ErrorState = SpreadsheetSuccess
typealias SpreadsheetFailure = SpreadsheetSuccess
typealias FailureState = SpreadsheetMessageError
