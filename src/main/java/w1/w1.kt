package w1

/** WorkGenerationalId: [a] is the work spec id. */
class i_2(@JvmField val a: String, @JvmField val generation: Int)

/** The result a worker finishes with (ListenableWorker.Result). */
typealias h_2 = androidx.work.ListenableWorker.Result
