/*
 * Holds two untyped lists mapped by Gson: languages and language codes. Each starts empty, and the
 * getters return the live lists, not copies.
 */
package app.autoreply.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class LanguageList {

    @SerializedName("languages")
    private ArrayList<Object> languages = new ArrayList<>();
    @SerializedName("languageCodes")
    private ArrayList<Object> languageCodes = new ArrayList<>();

    public final ArrayList getLanguageCodes() {
        return this.languageCodes;
    }

    public final ArrayList getLanguages() {
        return this.languages;
    }
}
