package app.fragment

/** Holds the fragment that owns a lazily resolved value. */
class FragmentHolder(@JvmField val owner: Any?)
