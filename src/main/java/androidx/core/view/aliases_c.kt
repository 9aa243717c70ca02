package androidx.core.view

import android.view.ContentInfo

/** The ContentInfoCompat of the platform content that [compat] wraps. */
fun f_2(compat: e_2): ContentInfoCompat = ContentInfoCompat.toContentInfoCompat(compat.h())
