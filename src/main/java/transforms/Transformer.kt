/*
 * One object serves both the datatransport Transformer interface and a no-argument Kotlin
 * function: apply returns zzM's bytes, and invoke returns a fresh MessageDigestHolder on each
 * call.
 */
package transforms

import com.google.android.gms.internal.play_billing.zzji

/**
 * Small function objects picked by [kind]: kind 1 turns a billing log record into the bytes the
 * transport sends; kind 18 makes a new digest holder for the cache-key pool.
 */
class Transformer(@JvmField val kind: Int) : com.google.android.datatransport.Transformer<zzji, ByteArray>, () -> Any? {
    override fun apply(input: zzji): ByteArray = input.zzM()

    override fun invoke(): Any? = digest.MessageDigestHolder()
}
