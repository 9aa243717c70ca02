package emojiinit

/**
 * The start of EmojiCompat's metadata load: the background loader (CredentialProvider's
 * application-context form, its MetadataLoader role) whose context the font provider is looked up
 * from.
 */
typealias EmojiLoadTask = app.navigation.CredentialProvider
