package androidx.recyclerview.widget

import android.view.GestureDetector

/** RecyclerView types under their short names (used from Kotlin only). */
typealias M_2 = RecyclerView.Adapter<*>
typealias x_2 = GestureDetector.OnGestureListener
