package app.compat;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

import java.util.List;

/** Builds an {@link Action}; {@link #remoteInputs} holds its {@link RemoteInput}s. */
public final class ActionBuilder {
    public final IconCompat icon;
    public final CharSequence title;
    public final PendingIntent intent;
    public final Bundle extras;
    public Object remoteInputs;

    public ActionBuilder(IconCompat icon, CharSequence title, PendingIntent intent, Bundle extras) {
        this.icon = icon;
        this.title = title;
        this.intent = intent;
        this.extras = extras;
    }

    public Action build() {
        NotificationCompat.Action.Builder builder = new NotificationCompat.Action.Builder(icon, title, intent);
        if (extras != null) builder.addExtras(extras);
        if (remoteInputs instanceof List) {
            for (Object input : (List<?>) remoteInputs) builder.addRemoteInput(((RemoteInput) input).toRemoteInput());
        }
        return new Action(builder.build());
    }
}
