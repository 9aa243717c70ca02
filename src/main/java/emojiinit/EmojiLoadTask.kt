package emojiinit

import android.content.Context

/** The start of EmojiCompat's metadata load: the context the font provider is looked up from. */
class EmojiLoadTask(@JvmField val context: Context)
