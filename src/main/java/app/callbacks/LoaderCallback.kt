package app.callbacks

/** Told when the emoji metadata loaded or failed (EmojiCompat's MetadataRepoLoaderCallback). */
typealias LoaderCallback = androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback
