package app.keyspec;

/** The specification of a cryptographic key. */
public interface KeySpec {
}
