package options

/** Options of a load. */
class LoadOptions
