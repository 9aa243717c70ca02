/*
 * Declares the completion hook of a fragment operation's animation.
 */
package androidx.fragment.app

/** The animation of a fragment operation; [a] completes it. */
abstract class i_2 {
    abstract fun a()
}
