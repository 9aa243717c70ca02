package dependencies

/** A dependency of a component. */
interface Dependency
