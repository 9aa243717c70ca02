package app.options

/** Options of a DocumentParser run; no flag is defined yet, 0 is the plain parse. */
class ParserOptions(val flags: Int)
