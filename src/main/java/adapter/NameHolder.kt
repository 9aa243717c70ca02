/*
 * Holds one mutable name, null until it is set.
 */
package adapter

/** A name kept for later (TaggedDelegate kind 18). */
class NameHolder {
    var name: String? = null
}
