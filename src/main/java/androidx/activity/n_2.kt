/*
 * Wraps a FullyDrawnReporter so callers can report full drawing at most once through a static call
 * that tolerates null.
 */
package androidx.activity

/** The fully-drawn reporter of an activity under its short name; [a] reports it fully drawn. */
class n_2(@JvmField val reporter: FullyDrawnReporter) {
    companion object {
        /** Marks the reporter's activity fully drawn unless that was reported already; nothing for null. */
        @JvmStatic
        fun a(target: n_2?) {
            val reporter = target?.reporter ?: return
            // Checking first keeps a repeated call from reporting a second time.
            if (!reporter.isFullyDrawnReported) reporter.fullyDrawnReported()
        }
    }
}
