package app.chars

// The chars from start to endInclusive in steps of 1 (kotlin's CharProgression can't be extended
// outside the standard library, so the range keeps its own bounds).
class CharRange(start: Char, endInclusive: Char) : Iterable<Char> {
    val first: Char = start
    val last: Char = endInclusive

    override fun iterator(): Iterator<Char> = CharProgressionIterator(first, last, 1)

    companion object {
        init {
            CharRange('\u0001', '\u0000')
        }
    }

    // Two empty ranges are equal regardless of their bounds
    override fun equals(other: Any?): Boolean =
        other is CharRange && (first > last && other.first > other.last ||
                first == other.first && last == other.last)

    /**
     * Every empty range hashes to -1, matching equals; 'a'..'c' gives 31 * 97 + 99 = 3106.
     */
    override fun hashCode(): Int =
        if (first > last) -1 else 31 * first.code + last.code

    override fun toString(): String = "$first..$last"
}
