package app.navigation

import app.query.NavDestination
import app.query.NavGraph

/** The graph a destination belongs to. */
val NavDestination.graph: NavGraph? get() = parent
