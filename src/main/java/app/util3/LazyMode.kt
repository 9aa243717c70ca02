/*
 * Lists the three guarding modes in the same order as kotlin.LazyThreadSafetyMode.
 */
package app.util3

/** How a lazy value guards its first computation (the names of kotlin.LazyThreadSafetyMode). */
enum class LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE,
}
