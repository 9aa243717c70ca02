/*
 * A URL span whose drawing always underlines and takes its colour from the link colours of the
 * TypingNotifier held by the creating CursorQueryTask.
 */
package app.autoreply.ui;

import android.content.res.ColorStateList;
import android.text.TextPaint;
import android.text.style.URLSpan;

public final class ClickableLinkSpan extends URLSpan {
    public final CursorQueryTask host;

    public ClickableLinkSpan(CursorQueryTask cursorQueryTask, String url) {
        super(url);
        this.host = cursorQueryTask;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // host.source has to be a TypingNotifier, or the cast throws on each redraw.
        TypingNotifier host = (TypingNotifier) this.host.source;

        int colorForState = ((ColorStateList) host.linkColors).getDefaultColor();
        textPaint.setColor(colorForState);
        textPaint.setUnderlineText(true);
    }
}
