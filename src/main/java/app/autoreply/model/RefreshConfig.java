/*
 * Holds one refresh view string mapped by Gson. It starts empty and is changed only through the
 * setter.
 */
package app.autoreply.model;

import com.google.gson.annotations.SerializedName;

public final class RefreshConfig {

    @SerializedName("refreshView")
    private String refreshView = "";

    public final void setRefreshView(String refreshView) {
        this.refreshView = refreshView;
    }
}
