package views

/** Another name of androidx.viewbinding.ViewBinding. */
typealias RootBinding = androidx.viewbinding.ViewBinding
