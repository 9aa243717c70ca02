/*
 * Two callback interfaces for a push source: a g_2 receives an f_2 when subscribed and pushes each
 * value into it through onNext.
 */
package V4

// R8 names of RxJava's flowable source types (RxJava is not among the project's libraries; only
// these two interfaces are named).

/** The emitter a flowable source pushes values into (FlowableEmitter). */
interface f_2 {
    fun onNext(value: Any?)
}

/** A flowable source (FlowableOnSubscribe): [subscribe] gets the emitter. */
interface g_2 {
    fun subscribe(emitter: f_2)
}
