package x7

import app.core2.Session
import startup.StartupScope

/** The Koin application being started by AppAutoReply; [a] is its container. */
class a_2 : StartupScope() {
    val a: Session
        get() = session
}
