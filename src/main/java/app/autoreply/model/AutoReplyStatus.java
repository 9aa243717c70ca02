/*
 * Holds a flag, mapped by Gson, for whether auto-reply is active. It starts as true until the
 * setter changes it.
 */
package app.autoreply.model;

import com.google.gson.annotations.SerializedName;

public final class AutoReplyStatus {

    @SerializedName("activeAutoReply")
    private boolean activeAutoReply = true;

    public final void setActiveAutoReply(boolean activeAutoReply) {
        this.activeAutoReply = activeAutoReply;
    }
}
