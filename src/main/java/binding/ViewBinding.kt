package binding

/**
 * Name under which some screens and holders (also Java ones) declare their view binding; every
 * hand-written binding is one. It adds nothing to androidx.viewbinding.ViewBinding.
 */
interface ViewBinding : androidx.viewbinding.ViewBinding
