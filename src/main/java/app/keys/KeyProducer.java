package app.keys;

/** Produces keys from a key specification. */
public interface KeyProducer {
}
