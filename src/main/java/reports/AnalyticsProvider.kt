/*
 * A lazy-value function whose result is chosen by kind and cast to T unchecked; if a caller's T
 * doesn't match its kind, the ClassCastException comes only where the value is used.
 */
package reports

import app.autoreply.dao.DataConverters
import com.bumptech.glide.d_2
import com.prilavex.autoreply.ui.analytic.MessageAnalyticsFragment

/**
 * The lazy values of the analytics screen: kind 0 the date converter (Koin's DataConverters, which
 * formats the day range for the queries and the date button), any other kind the fragment as
 * its view models' owner.
 */
class AnalyticsProvider<T>(private val fragment: MessageAnalyticsFragment, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> d_2.n(fragment).get<DataConverters>(DataConverters::class, null, null)
        else -> fragment
    } as T
}
