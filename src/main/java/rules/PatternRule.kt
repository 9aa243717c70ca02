package rules

/** A text rule given as a regular expression. */
class PatternRule(@JvmField val pattern: String)
