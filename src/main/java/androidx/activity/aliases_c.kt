package androidx.activity

/** ComponentActivity under its short name (used from Kotlin only). */
typealias m_2 = ComponentActivity
