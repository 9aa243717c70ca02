package g6

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

// R8 names of kotlinx.serialization's descriptor types (kotlinx.serialization.descriptors).

/** SerialDescriptor with getElementAnnotations as [f] and getElementName as [e]. */
interface g_2 : SerialDescriptor {
    fun f(index: Int): List<Annotation> = getElementAnnotations(index)

    fun e(index: Int): String = getElementName(index)
}

/** The serial kinds; [h] is the enum kind. */
object i_2 {
    @JvmField
    val h: SerialKind = SerialKind.ENUM
}
