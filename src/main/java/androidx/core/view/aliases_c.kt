package androidx.core.view

import android.view.ContentInfo

/** Core view types under their short names (used from Kotlin only). */
typealias B0_2 = WindowInsetsCompat
typealias u_2 = OnApplyWindowInsetsListener
typealias f_2 = ContentInfoCompat

/** The ContentInfoCompat of the platform content that [compat] wraps. */
fun f_2(compat: e_2): ContentInfoCompat = ContentInfoCompat.toContentInfoCompat(compat.h())
