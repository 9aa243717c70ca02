/*
 * Holds one shared, reassignable CodingErrorAction. REPORT makes a decoder throw on malformed
 * input instead of substituting characters.
 */
package charset

import java.nio.charset.CodingErrorAction

/** How text frames treat malformed UTF-8: they are rejected, as RFC 6455 requires. */
object CharsetSettings {
    @JvmField
    var codingErrorAction: CodingErrorAction = CodingErrorAction.REPORT
}
