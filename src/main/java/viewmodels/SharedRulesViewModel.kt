package viewmodels

/**
 * The rule picker of the CSV export (SelectRulesFragment) lists the rules through the rules view
 * model, SearchViewModel.
 */
typealias SharedRulesViewModel = app.autoreply.jobs.SearchViewModel
