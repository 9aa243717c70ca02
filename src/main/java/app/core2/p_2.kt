/*
 * A mutable holder that B_2 creates empty; a field still null when B_2 builds its request is
 * skipped, so the builder keeps its own default.
 */
package app.core2

import androidx.work.Constraints
import androidx.work.Data

/**
 * The part of a WorkSpec the schedulers set on a request builder: [j] the constraints, [e] the
 * input data (app.future.B_2 hands both to the real builder).
 */
class p_2 {
    @JvmField
    var j: Constraints? = null

    @JvmField
    var e: Data? = null
}
