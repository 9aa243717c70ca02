package g1

/** androidx.viewbinding.ViewBinding under its R8 name. */
typealias a_2 = androidx.viewbinding.ViewBinding
