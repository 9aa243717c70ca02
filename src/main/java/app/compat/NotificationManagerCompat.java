package app.compat;

import android.app.Notification;
import android.content.Context;

/** Posts notifications through androidx's NotificationManagerCompat. */
public final class NotificationManagerCompat {
    private final Context context;

    public NotificationManagerCompat(Context context) {
        this.context = context;
    }

    public void notify(int id, Notification notification) {
        try {
            androidx.core.app.NotificationManagerCompat.from(context).notify(id, notification);
        } catch (SecurityException e) {
            // POST_NOTIFICATIONS not granted: nothing is shown.
        }
    }
}
