/*
 * Static helpers for a result column index and for building wrapped serial descriptors.
 */
package util

import app.storage.SqlStatement
import descriptors.Descriptor
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

object Utilities {
    /** The index of column [name] in the statement's result. */
    @JvmStatic
    fun columnIndexOrThrow(statement: SqlStatement, name: String): Int = B1.a_2.r0(statement, name)

    /**
     * The opt-in is needed because buildSerialDescriptor belongs to InternalSerializationApi; type
     * parameters are unwrapped to their descriptors and the result is wrapped again.
     */
    @OptIn(InternalSerializationApi::class)
    @JvmStatic
    fun buildDescriptor(serialName: String, kind: SerialKind, typeParameters: Array<Descriptor>): Descriptor =
        Descriptor(buildSerialDescriptor(serialName, kind, *typeParameters.map { it.descriptor }.toTypedArray()))
}
