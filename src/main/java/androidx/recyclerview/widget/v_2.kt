/*
 * Tracks one item's recover animation: its holder and two status flags, both false at first.
 */
package androidx.recyclerview.widget

/** A recover animation of a swiped or dragged item: holder [e], overridden [k], ended [l]. */
class v_2(@JvmField val e: RecyclerView.ViewHolder) {
    @JvmField var k = false
    @JvmField var l = false
}
