package viewmodels

/**
 * The analytics screen's view model is MediaSummaryViewModel (its day range and the counts and
 * lists loaded for it); MessageAnalyticsFragment names it AnalyticsViewModel.
 */
typealias AnalyticsViewModel = app.autoreply.jobs.MediaSummaryViewModel
