package D

/** androidx.core's ContextCompat under its R8 name. */
typealias e_2 = androidx.core.content.ContextCompat
