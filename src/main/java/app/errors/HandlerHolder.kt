package app.errors

import android.os.Handler

/** Holds the handler that posted a task. */
open class HandlerHolder(@JvmField val handler: Handler)
