package F4

import io.ktor.utils.io.core.ByteReadPacket

/** Ktor's ByteReadPacket under its R8 name: [A] is the number of bytes left to read. */
class d_2(@JvmField val packet: ByteReadPacket) {
    fun A(): Long = packet.remaining
}
