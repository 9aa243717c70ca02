package app.compat;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/**
 * A NotificationCompat.Builder whose content is also set through fields (title, text, extras,
 * actions, category, color, small icon in {@link #notification}); {@link #build()} applies them.
 */
public final class NotificationBuilder extends NotificationCompat.Builder {
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public Bundle extras;
    public final ArrayList<Action> actions = new ArrayList<>();
    public String category;
    public int color;
    private int actionsAdded;

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }

    public NotificationBuilder setStyle(MessagingStyle style) {
        setStyle(style.toStyle());
        return this;
    }

    /** Texts longer than 5120 characters are cut, as notifications do. */
    public static CharSequence limitCharSequence(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    @Override
    public Notification build() {
        if (contentTitle != null) setContentTitle(contentTitle);
        if (contentText != null) setContentText(contentText);
        if (notification.icon != 0) setSmallIcon(notification.icon);
        if (extras != null) setExtras(extras);
        if (category != null) setCategory(category);
        setColor(color);
        // Each field action is added once, however often build runs.
        while (actionsAdded < actions.size()) addAction(actions.get(actionsAdded++).action);
        return super.build();
    }
}
