/*
 * Holds a pro-user flag mapped by Gson, false by default. Both constructors leave it at that
 * default; only the setter changes it.
 */
package app.autoreply.model;

import com.google.gson.annotations.SerializedName;

public final class ProUserStatus {

    @SerializedName("isProUser")
    private boolean isProUser;

    public ProUserStatus() {}

    public final void setProUser(boolean isProUser) {
        this.isProUser = isProUser;
    }

    public ProUserStatus(int flags) {}
}
