/*
 * Declares one measuring callback that takes a widget and the measure state.
 */
package androidx.constraintlayout.widget

/** Measures one widget of a constraint layout into the shared measure state ([b]). */
interface f_2 {
    fun b(widget: Any, measure: Any)
}
