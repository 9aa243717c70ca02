package app.metadata;

/** Parses the phone-number metadata files. */
public class MetadataParser {
}
