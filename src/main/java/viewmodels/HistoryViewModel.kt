package viewmodels

/**
 * The message-history screen's view model is RestoreViewModel (paged search over all received
 * messages); MessageHistoryFragment names it HistoryViewModel.
 */
typealias HistoryViewModel = app.autoreply.jobs.RestoreViewModel
