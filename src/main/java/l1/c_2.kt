/*
 * Wraps each androidx.webkit API feature so its public name and both support checks can be read
 * through short members, and builds one wrapper per feature when the companion loads.
 */
package l1

import androidx.webkit.internal.ApiFeature

/**
 * One WebView feature (androidx.webkit's ApiFeature): [a] its public name, [a] () whether the
 * framework supports it, [b] () whether the installed WebView does; [c] holds every feature.
 */
class c_2(@JvmField val feature: ApiFeature) {
    @JvmField
    val a: String = feature.publicFeatureName

    fun a(): Boolean = feature.isSupportedByFramework

    fun b(): Boolean = feature.isSupportedByWebView

    companion object {
        @JvmField
        val c: Set<c_2> = ApiFeature.values().map { c_2(it) }.toSet()
    }
}
