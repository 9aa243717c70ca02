package androidx.recyclerview.widget

/** An entry kept by adapter position [a], which moves as items are inserted or removed. */
class z0_2(@JvmField var a: Int)
