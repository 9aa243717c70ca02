/*
 * Lets code outside the transition package cancel a transition it holds.
 */
package androidx.transition;

/** A running transition that its owner may cancel ({@link Transition#cancel} is open only inside this package). */
public final class y_2 {
    private final Transition transition;

    public y_2(Transition transition) {
        this.transition = transition;
    }

    public void cancel() {
        transition.cancel();
    }
}
