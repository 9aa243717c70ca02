package app.services

/**
 * The web request handler as the owner of its lazy services (ComponentProvider) and of the
 * routing step FetchLambda runs.
 */
typealias EntryStore = WebRequestHandler
