/*
 * Calls reset on its owner for every broadcast it receives, without reading the intent's action or
 * extras, so every delivered broadcast triggers a reset.
 */
package app.pool

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.ObjectWrapper

/** The receiver a night-mode manager registers: each broadcast makes [owner] re-evaluate ([ObjectWrapper.reset]). */
class ObjectPool(private val owner: ObjectWrapper, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        owner.reset()
    }
}
