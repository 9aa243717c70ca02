/*
 * Holds a refresh request mapped by Gson. Its flag starts true, and its data slot starts as a bare
 * Object until setData replaces it with a RefreshConfig.
 */
package app.autoreply.model;

import com.google.gson.annotations.SerializedName;

public final class RefreshState {

    @SerializedName("isRefresh")
    private boolean isRefresh = true;
    @SerializedName("data")
    private Object data = new Object();

    public final void setData(RefreshConfig refreshConfig) {
        this.data = refreshConfig;
    }

    public final void resetRefresh() {
        this.isRefresh = true;
    }
}
