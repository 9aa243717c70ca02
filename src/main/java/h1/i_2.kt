package h1

/** androidx's ViewPager under its R8 name. */
typealias i_2 = androidx.viewpager.widget.ViewPager
