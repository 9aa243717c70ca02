package app.logging

import android.util.Log

/**
 * Logger whose [kind] picks the behaviour: 0 drops every message, any other value
 * writes it to [android.util.Log] under the "[Koin]" tag.
 */
class AndroidKoinLogger(
    val kind: Int
) : AbstractLogger() {

    override fun log(level: Level, msg: String) {
        when (kind) {
            0 -> return
            else -> when (level.ordinal) {
                0 -> Log.d("[Koin]", msg)
                1 -> Log.i(
                    "[Koin]",
                    msg
                )

                2 -> Log.w(
                    "[Koin]",
                    msg
                )

                3 -> Log.e(
                    "[Koin]",
                    msg
                )

                else -> Log.e("[Koin]", msg)
            }
        }
    }
}
