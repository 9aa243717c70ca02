package support

/** The accessibility actions of a pager: [pager] is the ViewPager2 they move. */
class PageAccessibility(@JvmField val pager: Any?)
