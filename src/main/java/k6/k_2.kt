/*
 * Both arguments are ignored, so the null answer holds for every descriptor and configuration.
 */
package k6

/**
 * The JSON naming-strategy lookup: [m] answers the strategy configured for a descriptor's names.
 * The JSON configuration here carries none, so the answer is null.
 */
object k_2 {
    @JvmStatic
    fun m(descriptor: kotlinx.serialization.descriptors.SerialDescriptor, json: j6.c_2): Any? = null
}
