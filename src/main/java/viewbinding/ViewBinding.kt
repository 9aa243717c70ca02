package viewbinding

/** Another name of androidx.viewbinding.ViewBinding used by some screens' createBinding. */
typealias ViewBinding = androidx.viewbinding.ViewBinding
