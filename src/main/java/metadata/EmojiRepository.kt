/*
 * Holds one root node, created with the repository and never replaced.
 */
package metadata

import emoji.EmojiNode

/** The loaded emoji metadata: the root of its code-point trie. */
class EmojiRepository {
    @JvmField
    val rootNode: EmojiNode = EmojiNode()
}
