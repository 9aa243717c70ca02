package app.loader

/** Fetches the data of one model. */
interface DataFetcher
