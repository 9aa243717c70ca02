package I0

/** A listener of file changes: it gets the changed file's name (a `(String?) -> Unit`). */
interface a_2 : Function1<String?, Unit>
