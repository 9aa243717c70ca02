package androidx.concurrent.futures

/** A completer of a future under its short name: [a] sets the value, [b] the failure. */
class j(private val completer: CallbackToFutureAdapter.Completer<Any?>) {
    fun a(value: Any?): Boolean = completer.set(value)

    fun b(error: Throwable): Boolean = completer.setException(error)
}
