/*
 * Holds one pending-task slot, which is empty when null.
 */
package androidx.activity

/** An executor slot for one pending task [b], which its runner clears once it has run. */
class l_2 {
    @JvmField
    var b: Runnable? = null
}
