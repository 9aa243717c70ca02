/*
 * Produces a ForegroundColorSpan on demand, coloured from a TypingNotifier: variant 0 uses its
 * text colours and any other variant uses its accent colours.
 */
package app.autoreply.ui;

import android.content.res.ColorStateList;
import android.text.style.ForegroundColorSpan;

import java.util.concurrent.Callable;

public final class ColorSpanFactory implements Callable {
    public final int variant;
    public final TypingNotifier notifier;

    public ColorSpanFactory(TypingNotifier typingNotifier, int variant) {
        this.variant = variant;
        this.notifier = typingNotifier;
    }

    @Override
    public final Object call() {
        switch (this.variant) {
            case 0:
                TypingNotifier textNotifier = this.notifier;
                // Only the state list's default colour is used, so pressed or disabled states
                // never change the span's colour.
                int textColor = ((ColorStateList) textNotifier.textColors).getDefaultColor();
                return new ForegroundColorSpan(textColor);
            // Every variant other than 0, negative values included, lands here.
            default:
                TypingNotifier accentNotifier = this.notifier;
                int accentColor = ((ColorStateList) accentNotifier.accentColors).getDefaultColor();
                return new ForegroundColorSpan(accentColor);
        }
    }
}
