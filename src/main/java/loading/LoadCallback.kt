package loading

/** EmojiCompat's MetadataRepoLoaderCallback (told the loaded emoji metadata, or the failure). */
typealias LoadCallback = androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback
