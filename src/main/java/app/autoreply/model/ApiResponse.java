/*
 * Holds a reply mapped by Gson. It has a success flag that starts true, a data list and a message,
 * but only the data list has accessors.
 */
package app.autoreply.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ApiResponse {

    @SerializedName("success")
    private boolean success = true;
    @SerializedName("data")
    private ArrayList<Object> data = new ArrayList<>();
    @SerializedName("message")
    private String message = "";

    public final ArrayList getData() {
        return this.data;
    }

    public final void setData(ArrayList data) {
        this.data = data;
    }
}
