package app.callbacks

/** Told when the emoji metadata loaded or failed. */
interface LoaderCallback {
    fun onLoaded(data: Any?)
    fun onFailed(error: Throwable?)
}
