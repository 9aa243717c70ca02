package app.http

/** One parameter of a header value: [name]=[value]. */
data class BackStackEntry(val name: String, val value: String)
