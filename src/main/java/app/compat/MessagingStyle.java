package app.compat;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/** A chat-style notification body, turned into NotificationCompat.MessagingStyle by {@link #toStyle()}. */
public final class MessagingStyle {
    public final Person user;
    public final ArrayList<MessagingMessage> messages = new ArrayList<>();
    public Boolean isGroupConversation;

    public MessagingStyle(Person user) {
        this.user = user;
    }

    public NotificationCompat.MessagingStyle toStyle() {
        NotificationCompat.MessagingStyle style = new NotificationCompat.MessagingStyle(user.toPerson());
        for (MessagingMessage message : messages) {
            style.addMessage(new NotificationCompat.MessagingStyle.Message(
                    message.text, message.timestamp, message.person == null ? null : message.person.toPerson()));
        }
        if (isGroupConversation != null) style.setGroupConversation(isGroupConversation);
        return style;
    }
}
