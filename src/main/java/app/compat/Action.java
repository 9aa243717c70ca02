package app.compat;

import androidx.core.app.NotificationCompat;

/** A notification action built by {@link ActionBuilder}. */
public final class Action {
    public final NotificationCompat.Action action;

    public Action(NotificationCompat.Action action) {
        this.action = action;
    }
}
