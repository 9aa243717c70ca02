/*
 * A launchable suspend block that passes the view model and date bounds to a new ChatStatsLoader
 * and returns once its load finishes.
 */
package viewmodels

import app.autoreply.jobs.ChatStatsLoader
import kotlinx.coroutines.CoroutineScope

/**
 * The analytics load for one day (MessageAnalyticsFragment.loadAnalytics): counts and per-chat
 * totals between [startDate] and [endDate], posted on the view model's loadingState.
 */
class ReportLoader(
    private val viewModel: AnalyticsViewModel,
    private val startDate: String,
    private val endDate: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ChatStatsLoader(viewModel, startDate, endDate).load()
    }
}
