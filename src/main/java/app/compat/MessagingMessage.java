package app.compat;

/** One message of a {@link MessagingStyle}. */
public final class MessagingMessage {
    public final CharSequence text;
    public final long timestamp;
    public final Person person;

    public MessagingMessage(CharSequence text, long timestamp, Person person) {
        this.text = text;
        this.timestamp = timestamp;
        this.person = person;
    }
}
