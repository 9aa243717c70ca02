/*
 * Extends an emitter with onComplete, the signal that no more values follow.
 */
package g5

/** An emitter that values can be pushed into and that can be completed (RxJava's ObservableEmitter). */
interface i_2 : V4.f_2 {
    fun onComplete()
}
