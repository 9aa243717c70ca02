/*
 * Gson object for a single-value reply; each field maps to the JSON key in its annotation, and
 * absent keys keep the initial values.
 */
package app.autoreply.model;

import com.google.gson.annotations.SerializedName;

/**
 * The web companion's answer to a POST when its data is one value (ApiResponse holds a list):
 * success defaults to true, message to "".
 */
public final class ApiResponse2 {

    @SerializedName("success")
    public boolean success = true;
    @SerializedName("data")
    public Object data;
    @SerializedName("message")
    public String message = "";
}
