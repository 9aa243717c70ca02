package app.compat;

import androidx.core.graphics.drawable.IconCompat;

/** The sender of a test message, turned into androidx.core.app.Person by {@link #toPerson()}. */
public final class Person {
    public CharSequence name;
    public IconCompat icon;
    public String uri;
    public String key;
    public boolean bot;
    public boolean important;

    public androidx.core.app.Person toPerson() {
        return new androidx.core.app.Person.Builder()
                .setName(name).setIcon(icon).setUri(uri).setKey(key)
                .setBot(bot).setImportant(important).build();
    }
}
