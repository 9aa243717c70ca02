/*
 * Holds a theme choice mapped by Gson: an active theme index, zero by default, and an untyped list
 * of themes. The setter changes only the index, and the getter returns the live list.
 */
package app.autoreply.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ThemeSelection {

    @SerializedName("activeTheme")
    private int activeTheme;
    @SerializedName("themes")
    private ArrayList<Object> themes = new ArrayList();

    public final ArrayList getThemes() {
        return this.themes;
    }

    public final void setActiveTheme(int activeTheme) {
        this.activeTheme = activeTheme;
    }
}
