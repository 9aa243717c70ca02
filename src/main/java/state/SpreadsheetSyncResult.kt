/*
 * Defines a closed set of four result cases. Because the base class is sealed, a when over it can
 * be exhaustive. Each case exposes its field directly for Java callers and again through a
 * property.
 */
package state

/**
 * The one state family that view models post to their observers. The decompiled files name the
 * four cases differently from package to package (SpreadsheetError, SuccessState, ReadState,
 * LoadingState, ErrorState, FailureState, ...); those names are type aliases of these classes.
 * Map a name by what it carries, not by its word: a case built with a list, model or path is
 * SpreadsheetError (data), with an Int message SpreadsheetSuccess, with a String message
 * SpreadsheetMessageError, with two booleans ReadState. (For instance app.autoreply.state's
 * SpreadsheetSuccess(statusList) is the data case: `import state.SpreadsheetError as SpreadsheetSuccess`.)
 */
sealed class SpreadsheetSyncResult

/** Work in progress: [loading] is a pull-to-refresh style load, [loadingMore] a further page. */
class ReadState(
    @JvmField val loading: Boolean,
    @JvmField val loadingMore: Boolean,
) : SpreadsheetSyncResult() {
    /**
     * These properties give other callers alternative names and return the stored values
     * unchanged.
     */
    val isLoading: Boolean get() = loading
    val isLoadMore: Boolean get() = loadingMore
}

/** A result that carries data (a list, a model, a path or a string resource id to show). */
class SpreadsheetError(@JvmField val data: Any?) : SpreadsheetSyncResult() {
    val payload: Any? get() = data
}

/** A failure (or notice) given as a string resource id. */
class SpreadsheetSuccess(@JvmField val message: Int) : SpreadsheetSyncResult() {
    /**
     * The id is a string resource that the observer resolves, for example with getString.
     */
    val messageRes: Int get() = message
}

/** A failure (or notice) given as text. */
class SpreadsheetMessageError(@JvmField val message: String) : SpreadsheetSyncResult() {
    val value: String get() = message
}
