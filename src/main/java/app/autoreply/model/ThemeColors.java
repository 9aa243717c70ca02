/*
 * Holds two theme colour strings mapped by Gson, primary and primary dark. Both start empty, are
 * set only through their setters, and get no format check.
 */
package app.autoreply.model;

import com.google.gson.annotations.SerializedName;

public final class ThemeColors {

    @SerializedName("colorPrimaryDark")
    private String colorPrimaryDark = "";
    @SerializedName("colorPrimary")
    private String colorPrimary = "";

    public final void setColorPrimary(String colorPrimary) {
        this.colorPrimary = colorPrimary;
    }

    public final void setColorPrimaryDark(String colorPrimaryDark) {
        this.colorPrimaryDark = colorPrimaryDark;
    }
}
