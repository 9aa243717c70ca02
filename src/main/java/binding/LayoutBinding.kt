package binding

/** Another name of androidx.viewbinding.ViewBinding used by some screens' createBinding. */
typealias LayoutBinding = androidx.viewbinding.ViewBinding
