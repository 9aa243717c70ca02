package state

import callbacks.ObjectPool

/** The successful result of a credential request. */
class StatePayload(@JvmField val data: Any?) : ObjectPool
