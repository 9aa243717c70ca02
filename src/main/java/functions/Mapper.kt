package functions

/** Maps a value. */
typealias Mapper = ValueMapper
