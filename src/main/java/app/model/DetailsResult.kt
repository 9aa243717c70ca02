package app.model

/** The products a details query found ([found]) and those it did not ([missing]); [code] is its status. */
class DetailsResult(@JvmField val code: Int, @JvmField val found: Any?, @JvmField val missing: Any?)
