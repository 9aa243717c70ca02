/*
 * Holds two MultiHolder slots, built around ProfileTask instances of kind 1 and kind 0.
 */
package app.profile;

import app.core2.MultiHolder;

public final class ProfileCaches implements SlotProvider {

    public final MultiHolder firstSlot = new MultiHolder(new ProfileTask(1, false));

    public final MultiHolder secondSlot = new MultiHolder(new ProfileTask(0, false));
}
