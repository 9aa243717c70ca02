/*
 * Holds colour lists and an optional typing callback; notifyTyping runs the callback when one is
 * set and does nothing otherwise.
 */
package app.autoreply.ui;

import android.content.res.ColorStateList;

/**
 * Styling state of a hashtag/mention text field: its link, text and accent colours, and the
 * listener told when the user types (SearchTextWatcher kind 6).
 */
public class TypingNotifier {
    public ColorStateList linkColors;
    public ColorStateList textColors;
    public ColorStateList accentColors;
    public Runnable typingListener;

    public void notifyTyping() {
        if (typingListener != null) typingListener.run();
    }
}
