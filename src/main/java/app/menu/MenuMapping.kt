package app.menu

/** Wrappers cached by the item or menu they wrap. */
class MenuMapping(private val kind: Int) : HashMap<Any?, Any?>()
