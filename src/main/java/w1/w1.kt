package w1

/** WorkGenerationalId: [a] is the work spec id. */
class i_2(@JvmField val a: String, @JvmField val generation: Int)
