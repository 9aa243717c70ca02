/*
 * Calls a task's doInBackground with a fresh copy of the stored arguments.
 */
package app.reply

import app.reflect.Exceptions

internal class ArrayCopyJob(
    private val target: Exceptions,
    private val args: Array<out Void?>
) {

    suspend fun run(): Any? {
        return target.doInBackground(*args.copyOf())
    }
}
