package app.keys;

/** A key specification together with the factory that turns it into keys. */
public interface KeyBundle {
}
