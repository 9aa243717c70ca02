package app.autoreply

/** Attribute sets read when a destination is inflated from the navigation graph. */
object StyleableArrays {
    /** A dialog destination's android:name (its class). */
    @JvmField
    val dialogDestination = intArrayOf(android.R.attr.name)
}
