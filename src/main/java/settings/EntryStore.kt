/*
 * Implements Kotlin's Lazy by delegating to an unsynchronized lazy, so the service is looked up
 * once, on the first read of value. It must therefore be read from a single thread.
 */
package settings

import androidx.fragment.app.Fragment
import app.autoreply.dao.DataConverters
import app.prefs.AppPreferences
import com.bumptech.glide.d_2

/**
 * A screen's lazily resolved service: kind 1 the preferences (the web screen), 3 the date
 * converter (the analytics screen). Resolved through the fragment's Koin scope on first use.
 */
class EntryStore(private val fragment: Fragment, private val kind: Int) : Lazy<Any> {
    private val delegate = lazy(LazyThreadSafetyMode.NONE) {
        val scope = d_2.n(fragment)
        // Any kind other than 1 yields DataConverters, not only kind 3.
        when (kind) {
            1 -> scope.get<AppPreferences>(AppPreferences::class, null, null)
            else -> scope.get<DataConverters>(DataConverters::class, null, null)
        }
    }
    override val value: Any get() = delegate.value
    override fun isInitialized(): Boolean = delegate.isInitialized()
}
