package components

import dependencies.Dependency

/** A component of a dependency graph. */
interface Component

/** A component created with its dependency. */
class CreatedComponent(val component: Component, val dependency: Dependency)
