/*
 * Holds one key string mapped by Gson. It starts empty and is written through its only setter.
 */
package app.autoreply.model;

import com.google.gson.annotations.SerializedName;

public final class AuthConfig {

    @SerializedName("authKay")
    private String authKey = "";

    public final void setAuthKey(String authKey) {
        this.authKey = authKey;
    }
}
