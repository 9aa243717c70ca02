package metadata

/** Reads the metadata of a loaded resource. */
open class MetadataParser
