package spec

/** How to create a component: the component and its dependency. */
class ComponentSpec(@JvmField val component: Any?, @JvmField val dependency: Any?)
