package app.ui.callback

/** The action a list runs when it needs its next page (or a state panel's button). */
fun interface CompletionHandler : () -> Unit
