package app.metadata;

import app.provider.MetadataProvider;

/** Supplies the metadata files bundled with the phone-number library. */
public class DefaultMetadataProvider implements MetadataProvider {
}
