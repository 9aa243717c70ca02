/*
 * Drains a reference queue on its own thread and hands each cleared weak entry to the owner's
 * release2 until the thread is interrupted.
 */
package adapter

import app.autoreply.rulestore.ActionModeCallbackWrapper
import cache.WeakEntry
import java.lang.ref.ReferenceQueue

/**
 * The active-resources cleaner (kind 3): waits for cleared entries on the holder's reference
 * queue and releases each, until the thread is interrupted.
 */
class LoadTask(private val owner: ActionModeCallbackWrapper, private val kind: Int) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        val queue = owner.queue as ReferenceQueue<Any>
        while (!Thread.currentThread().isInterrupted) {
            try {
                val entry = queue.remove() as WeakEntry
                owner.release2(entry)
            } catch (e: InterruptedException) {
                // remove() clears the interrupt flag when it throws, so setting it again lets the
                // loop condition end the thread.
                Thread.currentThread().interrupt()
            }
        }
    }
}
