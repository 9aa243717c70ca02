package navigator

/** The navigator of fragment destinations. */
typealias EntryNavigator = androidx.navigation.fragment.FragmentNavigator
