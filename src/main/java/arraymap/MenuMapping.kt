package arraymap

/** The menu-to-wrapper map (see collection.MenuMapping). */
typealias MenuMapping = collection.MenuMapping
