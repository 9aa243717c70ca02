package webport

/** A message port of a page (kind 5: a port received with a message). */
class PortWrapper(val kind: Int) {
    var port: Any? = null
}
