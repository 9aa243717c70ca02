package e7

import org.greenrobot.eventbus.EventBus

/** EventBus under its R8 name: [b] is the default bus, [f] posts an event on it. */
class d_2(@JvmField val bus: EventBus) {
    fun f(event: Any?) = bus.post(event)

    companion object {
        private val default by lazy { d_2(EventBus.getDefault()) }

        @JvmStatic
        fun b(): d_2 = default
    }
}
