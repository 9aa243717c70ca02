package app.provider;

/** Supplies the phone-number metadata files. */
public interface MetadataProvider {
}
