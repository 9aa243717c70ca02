package relays

import disposables.Disposal
import java.util.concurrent.atomic.AtomicReference

/** An observer that passes what it receives on to [downstream]; it holds its upstream subscription. */
open class ForwardingObserver(@JvmField val downstream: Any?) : AtomicReference<Disposal?>()
