package app.relay

import app.sync.SyncListenerImpl

/** Forwards items to [listener]. */
class ItemForwarder(@JvmField val listener: SyncListenerImpl)
