/*
 * Returns one of four scheduler singletons, picked by kind. Kinds 0, 1 and 2 map to their own
 * holders; every other value, 3 included, falls to HolderThree.
 */
package holders;

import java.util.concurrent.Callable;

public final class HolderCallable implements Callable {
    public final int kind;

    public HolderCallable(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        // Each holder class is initialized the first time VALUE is read, so its scheduler is built
        // on the first call for that kind and reused after that.
        switch (kind) {
            case 0:
                return HolderZero.VALUE;
            case 1:
                return HolderOne.VALUE;
            case 2:
                return HolderTwo.VALUE;
            default:
                return HolderThree.VALUE;
        }
    }
}
