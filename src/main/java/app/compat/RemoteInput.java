package app.compat;

import android.os.Bundle;

import java.util.Set;

/** The text field of a reply action, turned into androidx.core.app.RemoteInput by {@link #toRemoteInput()}. */
public final class RemoteInput {
    public final String resultKey;
    public final CharSequence label;
    public final CharSequence[] choices;
    public final boolean allowFreeFormTextInput;
    public final int editChoicesBeforeSending;
    public final Bundle extras;
    public final Set<String> allowedDataTypes;

    public RemoteInput(String resultKey, CharSequence label, CharSequence[] choices, boolean allowFreeFormTextInput,
                       int editChoicesBeforeSending, Bundle extras, Set<String> allowedDataTypes) {
        this.resultKey = resultKey;
        this.label = label;
        this.choices = choices;
        this.allowFreeFormTextInput = allowFreeFormTextInput;
        this.editChoicesBeforeSending = editChoicesBeforeSending;
        this.extras = extras;
        this.allowedDataTypes = allowedDataTypes;
    }

    public androidx.core.app.RemoteInput toRemoteInput() {
        androidx.core.app.RemoteInput.Builder builder = new androidx.core.app.RemoteInput.Builder(resultKey)
                .setLabel(label)
                .setChoices(choices)
                .setAllowFreeFormInput(allowFreeFormTextInput)
                .setEditChoicesBeforeSending(editChoicesBeforeSending);
        if (extras != null) builder.addExtras(extras);
        if (allowedDataTypes != null) {
            for (String type : allowedDataTypes) builder.setAllowDataType(type, true);
        }
        return builder.build();
    }
}
