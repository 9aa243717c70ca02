/*
 * Walks chars from first toward last by a signed step and stops after yielding the char equal to
 * last. A step pointing away from last yields nothing.
 */
package app.chars

import java.util.NoSuchElementException

// Iterates the chars from first to last, moving by step each time
class CharProgressionIterator(first: Char, last: Char, val step: Int) : Iterator<Char> {
    val finalElement = last.toInt()
    var hasNext: Boolean = if (step > 0) first <= last else first >= last
    /**
     * When empty, next starts at finalElement, so the first next() call lands in the branch that
     * throws NoSuchElementException.
     */
    var next = if (hasNext) first.toInt() else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun next(): Char {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
