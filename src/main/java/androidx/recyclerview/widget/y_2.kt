package androidx.recyclerview.widget

/** The state of an item-touch helper that its pending recover check reads: the list [o] and its recover animations [n] ([v_2]). */
class y_2(@JvmField val o: RecyclerView, @JvmField val n: MutableList<v_2>)
