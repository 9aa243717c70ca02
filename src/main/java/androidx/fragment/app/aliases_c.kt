package androidx.fragment.app

/** Fragment types under their short names (used from Kotlin only). */
typealias E = Fragment
typealias f0 = FragmentManager
typealias d_2 = Runnable
