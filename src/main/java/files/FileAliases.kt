/*
 * Gives okio's Path and ForwardingFileSystem local names without adding behaviour.
 */
package files

/** okio's file-system types under the names CallbackDispatcher kind 25 uses. */
typealias FilePath = okio.Path
typealias FileSystemWrapper = okio.ForwardingFileSystem
