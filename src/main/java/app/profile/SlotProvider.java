package app.profile;

/** Provides cache slots. */
public interface SlotProvider {
}
